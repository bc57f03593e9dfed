// Stand-in for Minecraft's net.minecraft.util.SoundEvent, not the real one.
package net.minecraft.util;

public class SoundEvent
{
    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName)
    {
        this.soundName = soundName;
    }

    @Override
    public String toString()
    {
        return this.soundName.toString();
    }
}
