// Stand-in for Minecraft's net.minecraft.entity.Entity, not the real one.
package net.minecraft.entity;

import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class Entity
{
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public boolean field_70128_L;
    protected final EntityDataManager field_70180_af = new EntityDataManager();
    private boolean sneaking;

    public Entity(World world)
    {
        this.field_70170_p = world;
        this.func_70088_a();
    }

    protected abstract void func_70088_a();

    /** setPosition */
    public void func_70107_b(double x, double y, double z)
    {
        // Only the coordinates change here; Minecraft's setPosition also moves the entity's
        // bounding box.
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public EnumFacing func_174811_aO()
    {
        return EnumFacing.func_176731_b((int) Math.floor(this.field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
    }

    public boolean func_70093_af()
    {
        return this.sneaking;
    }

    /** setSneaking */
    public void func_70095_a(boolean sneaking)
    {
        this.sneaking = sneaking;
    }

    public void func_70106_y()
    {
        this.field_70128_L = true;
    }

    public EntityDataManager func_184212_Q()
    {
        return this.field_70180_af;
    }

    public double func_174818_b(BlockPos pos)
    {
        double x = pos.func_177958_n() - this.field_70165_t;
        double y = pos.func_177956_o() - this.field_70163_u;
        double z = pos.func_177952_p() - this.field_70161_v;
        return x * x + y * y + z * z;
    }
}
