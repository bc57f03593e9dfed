// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLPreInitializationEvent, not the real one.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent
{
    private final File suggestedConfigurationFile;

    public FMLPreInitializationEvent(File suggestedConfigurationFile)
    {
        this.suggestedConfigurationFile = suggestedConfigurationFile;
    }

    public File getSuggestedConfigurationFile()
    {
        return this.suggestedConfigurationFile;
    }
}
