// Stand-in for Minecraft's net.minecraft.entity.player.EntityPlayerMP, not the real one.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer
{
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(World world)
    {
        super(world);
    }
}
