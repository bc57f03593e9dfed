// Stand-in for Minecraft's net.minecraft.util.EnumHand, not the real one.
package net.minecraft.util;

public enum EnumHand
{
    MAIN_HAND, OFF_HAND;
}
