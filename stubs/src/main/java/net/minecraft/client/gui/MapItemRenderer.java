// Stand-in for Minecraft's net.minecraft.client.gui.MapItemRenderer, not the real one: no textures.
package net.minecraft.client.gui;

import net.minecraft.world.storage.MapData;

public class MapItemRenderer
{
    public void func_148246_a(MapData mapData)
    {
    }
}
