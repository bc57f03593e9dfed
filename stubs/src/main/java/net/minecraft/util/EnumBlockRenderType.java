// Stand-in for Minecraft's net.minecraft.util.EnumBlockRenderType, not the real one.
package net.minecraft.util;

public enum EnumBlockRenderType
{
    INVISIBLE, MODEL;
}
