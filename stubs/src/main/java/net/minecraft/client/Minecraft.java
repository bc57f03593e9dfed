// Stand-in for Minecraft's net.minecraft.client.Minecraft, not the real one: the client's player and
// world, and the renderers that draw nothing.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft
{
    private static final Minecraft theMinecraft = new Minecraft();

    public EntityPlayer field_71439_g;
    public World field_71441_e;
    public FontRenderer field_71466_p = new FontRenderer();
    public EntityRenderer field_71460_t = new EntityRenderer();
    public RenderManager field_175616_W = new RenderManager();

    public static Minecraft func_71410_x()
    {
        return theMinecraft;
    }

    public RenderManager func_175598_ae()
    {
        return this.field_175616_W;
    }
}
