// Stand-in for Minecraft's net.minecraft.world.World, not the real one: a server or client world of
// one dimension that keeps a block state per position (air elsewhere), tile entities, entities and
// saved data, and runs the block callbacks as Minecraft does. It has no sound device and no renderer.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.DimensionManager;

public class World implements IBlockAccess
{
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    private final Map<BlockPos, IBlockState> blockStates = new HashMap<BlockPos, IBlockState>();
    private final Map<BlockPos, TileEntity> tileEntities = new LinkedHashMap<BlockPos, TileEntity>();
    private final Map<String, WorldSavedData> savedData = new HashMap<String, WorldSavedData>();
    private final GameRules gameRules = new GameRules();

    public World(int dimension, boolean isRemote)
    {
        this.field_72995_K = isRemote;
        this.field_73011_w = new WorldProvider(dimension);
        if (!isRemote)
        {
            DimensionManager.setWorld(dimension, this);
        }
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos)
    {
        IBlockState state = this.blockStates.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    /** Every chunk of this world is held at once: a block is loaded where the height is in the world */
    public boolean func_175667_e(BlockPos pos)
    {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256;
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos)
    {
        return this.tileEntities.get(pos);
    }

    /**
     * Always returns true and notifies the six neighbours, even when the state is unchanged;
     * Minecraft returns false then.
     */
    public boolean func_175656_a(BlockPos pos, IBlockState state)
    {
        IBlockState oldState = func_180495_p(pos);
        Block block = state.func_177230_c();
        this.blockStates.put(pos, state);
        if (oldState.func_177230_c() != block)
        {
            if (!this.field_72995_K)
            {
                oldState.func_177230_c().func_180663_b(this, pos, oldState);
            }
            func_175713_t(pos);
            if (!this.field_72995_K)
            {
                block.func_176213_c(this, pos, state);
            }
        }
        // A tile entity comes only from ITileEntityProvider blocks, built from the state's
        // metadata; Minecraft asks the block's hasTileEntity and createTileEntity.
        if (block instanceof ITileEntityProvider && func_175625_s(pos) == null)
        {
            func_175690_a(pos, ((ITileEntityProvider) block).func_149915_a(this, block.func_176201_c(state)));
        }
        if (!this.field_72995_K)
        {
            for (EnumFacing facing : EnumFacing.values())
            {
                BlockPos neighbor = pos.func_177971_a(facing.func_176730_m());
                IBlockState neighborState = func_180495_p(neighbor);
                neighborState.func_177230_c().func_176204_a(this, neighbor, neighborState, block);
            }
        }
        return true;
    }

    public void func_175690_a(BlockPos pos, TileEntity tileEntity)
    {
        func_175713_t(pos);
        tileEntity.func_145834_a(this);
        tileEntity.func_174878_a(pos);
        this.tileEntities.put(pos, tileEntity);
        tileEntity.func_145829_t();
    }

    public void func_175713_t(BlockPos pos)
    {
        TileEntity tileEntity = this.tileEntities.remove(pos);
        if (tileEntity != null)
        {
            tileEntity.func_145843_s();
        }
    }

    /** updateEntities: one tick of the tile entities; dead entities leave the world */
    public void func_72939_s()
    {
        // Only tile entities tick; Minecraft also updates each entity here.
        for (TileEntity tileEntity : new ArrayList<TileEntity>(this.tileEntities.values()))
        {
            if (tileEntity instanceof ITickable && !tileEntity.func_145837_r())
            {
                ((ITickable) tileEntity).func_73660_a();
            }
        }
        for (int i = this.field_72996_f.size() - 1; i >= 0; i--)
        {
            if (this.field_72996_f.get(i).field_70128_L)
            {
                this.field_73010_i.remove(this.field_72996_f.remove(i));
            }
        }
    }

    /**
     * Always adds and returns true; Minecraft can refuse, as when the chunk is not loaded.
     */
    public boolean func_72838_d(Entity entity)
    {
        this.field_72996_f.add(entity);
        if (entity instanceof EntityPlayer)
        {
            this.field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> clazz, AxisAlignedBB box)
    {
        List<T> list = new ArrayList<T>();
        for (Entity entity : this.field_72996_f)
        {
            // Tests only the entity's position, strictly inside the box; Minecraft tests its
            // bounding box for overlap.
            if (!entity.field_70128_L && clazz.isInstance(entity) && box.func_72318_a(new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v)))
            {
                list.add(clazz.cast(entity));
            }
        }
        return list;
    }

    /**
     * Ignores clazz and loads nothing from disk, so an id never stored gives null.
     */
    public WorldSavedData func_72943_a(Class<? extends WorldSavedData> clazz, String dataID)
    {
        return this.savedData.get(dataID);
    }

    public void func_72823_a(String dataID, WorldSavedData data)
    {
        this.savedData.put(dataID, data);
    }

    public GameRules func_82736_K()
    {
        return this.gameRules;
    }

    /** updateComparatorOutputLevel: the stand-in has no comparator blocks to tell */
    public void func_175666_e(BlockPos pos, Block block)
    {
    }

    /** markBlockRangeForRenderUpdate: the stand-in has no renderer */
    public void func_175704_b(BlockPos from, BlockPos to)
    {
    }

    /** playSound: the stand-in has no sound device */
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch)
    {
    }
}
