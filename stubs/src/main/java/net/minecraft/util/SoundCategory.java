// Stand-in for Minecraft's net.minecraft.util.SoundCategory, not the real one.
package net.minecraft.util;

public enum SoundCategory
{
    BLOCKS;
}
