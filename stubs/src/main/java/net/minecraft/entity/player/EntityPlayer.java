// Stand-in for Minecraft's net.minecraft.entity.player.EntityPlayer, not the real one.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase
{
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);

    public EntityPlayer(World world)
    {
        super(world);
    }

    /**
     * Registers no tracked data, unlike Minecraft's player.
     */
    @Override
    protected void func_70088_a()
    {
    }
}
