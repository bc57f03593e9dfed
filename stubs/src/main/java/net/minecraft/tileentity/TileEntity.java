// Stand-in for Minecraft's net.minecraft.tileentity.TileEntity, with Forge's additions, not the real one.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Unlike Minecraft's, writes no id tag, caches no metadata and gives a fixed one-block render box.
 */
public abstract class TileEntity
{
    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);
    protected boolean field_145846_f;

    public World func_145831_w()
    {
        return this.field_145850_b;
    }

    public void func_145834_a(World world)
    {
        this.field_145850_b = world;
    }

    public BlockPos func_174877_v()
    {
        return this.field_174879_c;
    }

    public void func_174878_a(BlockPos pos)
    {
        this.field_174879_c = pos;
    }

    public int func_145832_p()
    {
        IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
        return state.func_177230_c().func_176201_c(state);
    }

    public Block func_145838_q()
    {
        return this.field_145850_b.func_180495_p(this.field_174879_c).func_177230_c();
    }

    public void func_145839_a(NBTTagCompound compound)
    {
        this.field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    public void func_145841_b(NBTTagCompound compound)
    {
        compound.func_74768_a("x", this.field_174879_c.func_177958_n());
        compound.func_74768_a("y", this.field_174879_c.func_177956_o());
        compound.func_74768_a("z", this.field_174879_c.func_177952_p());
    }

    public boolean func_145837_r()
    {
        return this.field_145846_f;
    }

    public void func_145843_s()
    {
        this.field_145846_f = true;
    }

    public void func_145829_t()
    {
        this.field_145846_f = false;
    }

    public AxisAlignedBB getRenderBoundingBox()
    {
        return new AxisAlignedBB(this.field_174879_c.func_177958_n(), this.field_174879_c.func_177956_o(), this.field_174879_c.func_177952_p(),
            this.field_174879_c.func_177958_n() + 1, this.field_174879_c.func_177956_o() + 1, this.field_174879_c.func_177952_p() + 1);
    }
}
