// Stand-in for Forge's net.minecraftforge.fml.common.network.NetworkRegistry, not the real one.
package net.minecraftforge.fml.common.network;

public enum NetworkRegistry
{
    INSTANCE;

    public FMLEventChannel newEventDrivenChannel(String name)
    {
        return new FMLEventChannel(name);
    }
}
