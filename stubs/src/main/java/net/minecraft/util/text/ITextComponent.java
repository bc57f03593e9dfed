// Stand-in for Minecraft's net.minecraft.util.text.ITextComponent, not the real one.
package net.minecraft.util.text;

public interface ITextComponent
{
}
