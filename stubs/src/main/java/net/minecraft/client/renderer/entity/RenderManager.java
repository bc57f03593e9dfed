// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderManager, not the real one: it draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class RenderManager
{
    public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debug)
    {
    }
}
