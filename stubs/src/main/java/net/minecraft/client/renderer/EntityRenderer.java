// Stand-in for Minecraft's net.minecraft.client.renderer.EntityRenderer, not the real one.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.MapItemRenderer;

public class EntityRenderer
{
    public MapItemRenderer field_147709_v = new MapItemRenderer();

    public MapItemRenderer func_147701_i()
    {
        return this.field_147709_v;
    }
}
