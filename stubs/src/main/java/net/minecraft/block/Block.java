// Stand-in for Minecraft's net.minecraft.block.Block, with Forge's additions, not the real one.
package net.minecraft.block;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IForgeRegistryEntry;

/**
 * Unlike Minecraft's Block, its rotation hooks and breakBlock do nothing here.
 */
public class Block extends IForgeRegistryEntry.Impl<Block>
{
    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    protected SoundType field_149762_H = SoundType.field_185848_a;
    protected float field_149782_v;
    private IBlockState defaultBlockState;
    private CreativeTabs displayOnCreativeTab;
    private String unlocalizedName;

    public Block(Material material)
    {
        this.field_149764_J = material;
        this.field_176227_L = this.func_180661_e();
        this.func_180632_j(this.field_176227_L.func_177621_b());
    }

    public static Block func_149634_a(Item item)
    {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : null;
    }

    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[0]);
    }

    protected final void func_180632_j(IBlockState state)
    {
        this.defaultBlockState = state;
    }

    public final IBlockState func_176223_P()
    {
        return this.defaultBlockState;
    }

    public IBlockState func_176203_a(int meta)
    {
        return func_176223_P();
    }

    public int func_176201_c(IBlockState state)
    {
        return 0;
    }

    public int func_180651_a(IBlockState state)
    {
        return 0;
    }

    protected Block func_149672_a(SoundType sound)
    {
        this.field_149762_H = sound;
        return this;
    }

    public SoundType func_185467_w()
    {
        return this.field_149762_H;
    }

    public Block func_149647_a(CreativeTabs tab)
    {
        this.displayOnCreativeTab = tab;
        return this;
    }

    public CreativeTabs func_149708_J()
    {
        return this.displayOnCreativeTab;
    }

    protected Block func_149711_c(float hardness)
    {
        this.field_149782_v = hardness;
        return this;
    }

    public float func_176195_g(IBlockState state, World world, BlockPos pos)
    {
        return this.field_149782_v;
    }

    /** As Forge works it out, for a player digging with a bare hand. */
    public float func_180647_a(IBlockState state, EntityPlayer player, World world, BlockPos pos)
    {
        float hardness = func_176195_g(state, world, pos);
        return hardness < 0.0F ? 0.0F : 1.0F / hardness / 30.0F;
    }

    public Block func_149663_c(String name)
    {
        this.unlocalizedName = name;
        return this;
    }

    public String func_149739_a()
    {
        return "tile." + this.unlocalizedName;
    }

    public EnumBlockRenderType func_149645_b(IBlockState state)
    {
        return EnumBlockRenderType.MODEL;
    }

    public boolean func_149662_c(IBlockState state)
    {
        return true;
    }

    public void func_176213_c(World world, BlockPos pos, IBlockState state)
    {
    }

    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack)
    {
    }

    public void func_176204_a(World world, BlockPos pos, IBlockState state, Block neighborBlock)
    {
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, ItemStack heldItem, EnumFacing side, float hitX,
        float hitY, float hitZ)
    {
        return false;
    }

    public void func_180649_a(World world, BlockPos pos, EntityPlayer player)
    {
    }

    /**
     * Empty here; in Minecraft, BlockContainer's override also removes the tile entity at pos,
     * which the BlockContainer stub does not.
     */
    public void func_180663_b(World world, BlockPos pos, IBlockState state)
    {
    }

    public boolean func_149740_M(IBlockState state)
    {
        return false;
    }

    public int func_180641_l(IBlockState state, World world, BlockPos pos)
    {
        return 0;
    }

    /**
     * Always null here; Forge's version returns the allowed values of a facing property of
     * EnumFacing when the state has one.
     */
    public EnumFacing[] getValidRotations(World world, BlockPos pos)
    {
        return null;
    }

    /**
     * Always false here, where Forge's version cycles a facing or rotation property of the block's
     * state.
     */
    public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis)
    {
        return false;
    }

    public boolean addHitEffects(IBlockState state, World world, RayTraceResult target, EffectRenderer effectRenderer)
    {
        return false;
    }

    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player)
    {
        Item item = Item.func_150898_a(this);
        return item == null ? null : new ItemStack(item, 1, this.func_180651_a(state));
    }

    public void func_149666_a(Item item, CreativeTabs tab, List<ItemStack> list)
    {
        list.add(new ItemStack(item, 1, 0));
    }
}
