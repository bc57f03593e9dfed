// Stand-in for Minecraft's net.minecraft.client.gui.FontRenderer, not the real one: it has no screen to
// draw on and counts 6 pixels a character.
package net.minecraft.client.gui;

public class FontRenderer
{
    public int func_78276_b(String text, int x, int y, int color)
    {
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text)
    {
        return text == null ? 0 : 6 * text.length();
    }
}
