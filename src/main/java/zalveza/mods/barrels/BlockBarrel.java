/*
 * Defines a three-tier barrel block whose tier lives in the VARIANT block state and metadata. Its
 * stored stack, facing, item frames and click timers live in a TileEntityBarrel that getTileEntity
 * fetches or creates. Items go in through func_180639_a and come out through func_180649_a, and
 * each handler arms a click timer with setClick and a mode: 0 for a held higher-tier barrel, 1 for
 * inserting, 2 for an empty-handed punch. A second click within the window then upgrades the
 * barrel, pulls matching stacks from the whole inventory, or moves the full content out. Items
 * handed to a player go through spawnItem, which records the slots it touches for addChangedSlots,
 * and breaking the block drops the content and any frames as item entities.
 */
package zalveza.mods.barrels;

import java.util.ArrayList;
import java.util.List;

import zalveza.mods.barrels.client.BarrelStepSound;
import zalveza.mods.barrels.lib.BarrelType;
import zalveza.mods.barrels.net.PacketCoordinate;
import zalveza.mods.barrels.net.PacketFacing;
import zalveza.mods.barrels.net.PacketFrame;
import zalveza.mods.barrels.net.PacketMetadata;
import zalveza.mods.barrels.net.PacketQueue;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Class for main collection barrel & string representation
 */
public class BlockBarrel extends BlockContainer
{
    /**
     * Each tier pairs a metadata index (0 to 2) with the name used both for serialization and for
     * toString.
     */
    public enum Type implements IStringSerializable
    {
        TIER1(0, "t1barrel"),
        TIER2(1, "t2barrel"),
        TIER3(2, "t3barrel");

        private int metadata;
        private String name;
        
        private Type(int meta, String name) 
        {
        	this.name = name;
            metadata = meta;
        }

        @Override
        public String func_176610_l() { return name; }
        
	    @Override
	    public String toString() { return name; }
        
        /**
         * Returns the metadata of current type
         * 
         * @return Metadata of this type
         */
        public int getMetadata() 
        {
        	return metadata;
        }
        
        /**
         * Returns the Type associated with metadata
         * 
         * @param meta Metadata to convert
         * @return Type or nothing if metadata is wrong
         */
        public static Type fromMetadata(int meta)
        {
            for (Type bt : values())
            {
                if (bt.getMetadata() == meta)
                	return bt;
            }
            // Any metadata outside 0 to 2 ends up here, so callers such as func_176203_a receive
            // null for it.
            return null;
        }
    }
    
    /**
     * The only property in the block state; facing and frames are kept in the tile entity instead.
     */
    public static final PropertyEnum<Type> VARIANT = PropertyEnum.func_177709_a("variant", Type.class);

    /* TIMING */
    public static final int STARTING_TIME = 20;
    /**
     * Tick counts used as click windows and lastClicked values: DOUBLE_CLICK_TIME arms modes 0 and
     * 1, DELAY_PICKUP_TIME arms mode 2, STARTING_TIME is stored after a punch on a filled barrel,
     * and EMPTY_BARREL_TIME after a punch on an empty one.
     */
    public static final int CONTINUOUS_TIME = 5;
    public static final int DOUBLE_CLICK_TIME = 10;
    public static final int FILL_TIME = 20;
    public static final int DELAY_PICKUP_TIME = 20;
    public static final int EMPTY_BARREL_TIME = 5;

    public static final boolean RELY_ON_SERVER = true;

    private final String name;
    
    public BlockBarrel(String name)
    {
        super(Material.field_151575_d);
        // New blocks start as TIER1 until a variant is set from metadata.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(VARIANT, Type.TIER1));
        // The step sound must be a BarrelStepSound, because func_180647_a casts field_149762_H to
        // that type to call ignoreNextCall.
        this.func_149672_a(new BarrelStepSound(SoundType.field_185848_a));
        this.name = name;
        this.func_149647_a(CreativeTabs.field_78031_c);
        this.func_149711_c(2.0F);
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] { VARIANT });
    }
    
    @Override
    public EnumBlockRenderType func_149645_b( IBlockState state) 
    {
    	return EnumBlockRenderType.MODEL;
    }
    
    public String getName()
    {
    	return name;
    }
    
    /**
     * Get the barrel tile entity at a block position, creating it if the block is a barrel without one
     * 
     * @param world World to search
     * @param pos Position to search at
     * @return TileEntityBarrel or nothing if not found
     */
    public static TileEntityBarrel getTileEntity(IBlockAccess world, BlockPos pos)
    {
    	// The block is compared by identity with Barrels.getActiveBlock(), so any other block at
    	// pos, even another BlockBarrel instance, yields null.
    	if (world.func_180495_p(pos).func_177230_c() == Barrels.getActiveBlock())
    	{
	        TileEntity entity = world.func_175625_s(pos);
	        if (entity instanceof TileEntityBarrel) 
	        {
	            return (TileEntityBarrel) entity;
	        }
	        else if (world instanceof World)
	        {
	        	entity = new TileEntityBarrel();
	        	entity.func_145834_a((World) world);
	            entity.func_174878_a(pos);
	            ((World) world).func_175690_a(pos, entity);
	        	return (TileEntityBarrel) entity;
	        }
    	}
        return null;
    }
 
    /**
     * Add barrel hit effects 
     * 
     * @return True if the barrel was clicked recently, suppressing the default effects
     */
    @Override
   	@SideOnly(Side.CLIENT)
    public boolean addHitEffects(IBlockState state, World world, RayTraceResult target, EffectRenderer effectRenderer)
    {
		TileEntityBarrel barrel = getTileEntity(world, target.func_178782_a());
        // Default hit effects are replaced only while lastClicked is positive, which func_180649_a
        // sets after every handled punch.
        return barrel != null && (barrel.getLastClicked() > 0);
    }
    
    /**
     * Retrieve the strength value of the block 
     * 
     * @return Block strength value to client player
     */
    @Override
    public float func_180647_a(IBlockState state, EntityPlayer player, World world, BlockPos pos)
    {    	
    	TileEntityBarrel barrel = getTileEntity(world, pos);
    	// This branch needs a sneaking player and lastClicked exactly equal to EMPTY_BARREL_TIME,
    	// which func_180649_a sets after punching an empty barrel.
    	if (barrel != null && player.func_70093_af() && barrel.getLastClicked() == BlockBarrel.EMPTY_BARREL_TIME)
    	{
	    	// Bumping lastClicked to EMPTY_BARREL_TIME + 1 breaks the equality above, so one such
	    	// punch hands out at most one item.
	    	barrel.setLastClicked(EMPTY_BARREL_TIME + 1);
	    	
	    	// Put a single item into the player's inventory
	        ItemStack item = barrel.getItem();
	        if (item != null)
	        {
	        	// Keep the rest of the stack
	        	ItemStack item2 = null;
	        	// Example: with 10 in the barrel the copy keeps 9 and one item is offered; with a
	        	// single item the copy stays null, so a successful hand-out leaves the barrel
	        	// empty.
	        	if (item.field_77994_a > 1)
	        	{
	        		item2 = item.func_77946_l();
		        	item2.field_77994_a--;
	        	}
	        	item.field_77994_a = 1;
	        	
	        	// Only update the barrel if the item fit into the inventory
	        	List<Integer> changed = new ArrayList<Integer>(1);
	        	if (spawnItem(player, item, changed) == null)
	        	{
	        		barrel.setItem(item2);
	        		barrel.addChangedSlots(player, changed.toArray(new Integer[changed.size()]));
	        	}
	        }
	        // On the client the wrapped step sound is told to skip its next call, so this handled
	        // click stays silent.
	        if (world.field_72995_K)
	        {
	        	((BarrelStepSound) field_149762_H).ignoreNextCall(true);
	        }
	        return 0.0f;
    	}
    	
		float value = super.func_180647_a(state, player, world, pos);
		// A non-positive strength, such as the result of the -1 hardness below, also mutes the
		// next step sound call on the client.
		if (value <= 0.0f && world.field_72995_K)
		{
			((BarrelStepSound) field_149762_H).ignoreNextCall(true);
		}
        return value;
    }
    
    /**
     * Retrieve the hardness value of the block 
     * 
     * @return Block hardness value to client player
     */
    @Override
    public float func_176195_g(IBlockState state, World world, BlockPos pos)
    {    	
    	TileEntityBarrel barrel = getTileEntity(world, pos);
    	if (barrel != null) 
    	{
    		// lastClicked is reset first and only a value still positive afterwards makes the
    		// hardness -1, which makes the block unbreakable while the barrel was clicked
    		// recently.
    		barrel.resetLastClicked();
    		if (barrel.getLastClicked() > 0) 
    		{
    			return -1.0f;
    		}
    	}
    	return super.func_176195_g(state, world, pos);
    }
    
    @Override
    public void func_176213_c(World world, BlockPos pos, IBlockState state)
    {
    	TileEntityBarrel barrel = getTileEntity(world, pos);
    	if (barrel != null)
    	{	    	
	    	// NORTH is used when no side qualifies in the loop.
	    	EnumFacing side = EnumFacing.NORTH;
	    	// The first side whose neighbour block is null wins outright; otherwise the last side
	    	// with a neighbour for which func_149662_c is false is kept, so later sides in
	    	// EnumFacing.field_176754_o override earlier ones.
	    	for (EnumFacing f : EnumFacing.field_176754_o)
	    	{
	        	BlockPos pos2 = pos.func_177971_a(f.func_176730_m());
	        	IBlockState state2 = world.func_180495_p(pos2);
	        	Block block = state2.func_177230_c();
	        			
	        	// A side without a block is taken right away
	        	if (block == null)
	        	{
	        		side = f;
	        		break;
	        	}
	        	// Otherwise remember the last side with a non-opaque neighbour
	        	else if (!block.func_149662_c(state2))
        		{
        			side = f;
        		}
	    	}
	    	// The chosen side is passed through func_176734_d before being stored as the facing.
	    	barrel.setFacing(side.func_176734_d());
    	}
    }
    
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack)
    {     	
    	// Assign the facing to block that is directed towards the placing entities direction
    	((TileEntityBarrel)world.func_175625_s(pos)).setFacing(
    			EnumFacing.func_176731_b(Math.round(placer.field_70177_z/90f) & 3));
    }
    
    @Override
    public boolean func_149740_M(IBlockState state)
    {
        return true;
    }
    
    @Override
    public int func_180641_l(IBlockState state, World world, BlockPos pos)
    { 
    	// Output is the fill ratio scaled to 15 and rounded, then clamped so a non-empty barrel
    	// reads at least 1 and only an exactly full one reads 15.
    	TileEntityBarrel barrel = getTileEntity(world, pos);
    	if (barrel != null && barrel.getItem() != null) 
    	{
    		 // If something in barrel emit a signal of 1 bounded to 15
    		int result = (int) Math.round(((double) barrel.getItem().field_77994_a / barrel.getInventorySize()) * 15);
    		// Example with a capacity of 1000: 1 item gives round(0.015) = 0, raised to 1; 500
    		// items give round(7.5) = 8.
    		if (result == 0)
    		{
    			result = 1;
    		}
    		// Example with a capacity of 1000: 990 items give round(14.85) = 15, lowered to 14
    		// because the barrel is not full.
    		if (result == 15 && barrel.getItem().field_77994_a != barrel.getInventorySize())
    		{
    			result = 14;
    		}
    		return result;
    	}
    	return 0;
    }
    
    @Override
    public void func_176204_a(World world, BlockPos pos, IBlockState state, Block neighborBlock)
    {
    	TileEntityBarrel barrel = (TileEntityBarrel) world.func_175625_s(pos);
    	// Each facing in EnumFacing.field_176754_o is checked, and its frame slot is the facing's
    	// func_176736_b index.
    	for (EnumFacing f : EnumFacing.field_176754_o)
    	{
    		BlockPos pos2 = pos.func_177973_b(f.func_176730_m());
        	IBlockState state2 = world.func_180495_p(pos2);
        	// Any block other than Blocks.field_150350_a at the offset position counts as covering
        	// that side.
        	if (state2.func_177230_c() != Blocks.field_150350_a)
        	{
            	// Drop the item frame on a side that got covered
            	if (barrel.getFrames()[f.func_176736_b()] != null)
            	{
	                // The frame item is dropped at the centre of the covering block's position;
	                // the static spawnItem only spawns on the server, but the frame slot is
	                // cleared on both sides.
	                spawnItem(world, pos2.func_177958_n() + 0.5f, pos2.func_177956_o() + 0.5f,
	                		pos2.func_177952_p() + 0.5f, new ItemStack(Items.field_151160_bD, 1, 0));
                    barrel.getFrames()[f.func_176736_b()] = null;
            		// The whole frame array is sent with the barrel's coordinate so receivers can
            		// replace their copy.
            		Barrels.getPacketHandler().sendPacket(pos, world, new PacketQueue(new PacketCoordinate(pos), 
							new PacketFrame(barrel.getFrames())));

		        	if (Barrels.shouldPlaySoundFX())
		        	{
		        		world.func_184148_a(null, pos2.func_177958_n() + .5F, pos2.func_177956_o() + .5F, pos2.func_177952_p() + .5F, 
		        				SoundEvents.field_187623_cM, SoundCategory.BLOCKS, 1.0f, 1.0f);
		        	}
            	}
        	}
    	}
    	super.func_176204_a(world, pos, state, neighborBlock);
    }
    
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, ItemStack heldItem, EnumFacing side, float hitX,
    	float hitY, float hitZ) 
    {
    	// The client only reports the interaction as handled; every change is made on the server
    	// and the touched slots are passed to addChangedSlots.
    	if (world.field_72995_K)
    	{
    		return true;
    	}
    	
        TileEntityBarrel barrel = getTileEntity(world, pos);
        if (barrel == null) 
        {
        	return false;
        }
        
        ItemStack item;
        // The selected hotbar index is read once and used both to compare with the barrel's
        // selected slot and to write the result back.
        int currentItem = player.field_71071_by.field_70461_c;
        ItemStack playerItem = player.field_71071_by.field_70462_a[currentItem];
        item = barrel.getItem();
        
        boolean playDefaultSound = true;
        List<Integer> changedSlots = new ArrayList<Integer>(1);
        // An active timer means this is the second click within the window armed by a previous
        // setClick, and the recorded mode and slot choose the double-click action.
        if (barrel.isTimerActive())
        {
        	// Clearing the timer first means a third click starts a fresh sequence instead of
        	// repeating the action.
        	barrel.resetTimer();
        	if (item != null)
        	{
	        	/* Upgrade the barrel when double clicked with a higher tier barrel in the same slot */ 
	        	if (barrel.getMode() == 0 && barrel.getSelectedSlot() == currentItem)
	        	{
	        		// The upgrade needs a held stack of this block whose damage value is above the
	        		// current tier's metadata, e.g. a TIER3 item (2) on a TIER1 barrel (0).
	        		if (playerItem != null && playerItem.field_77994_a > 0 && Block.func_149634_a(playerItem.func_77973_b()) == this 
	        			&& playerItem.func_77952_i() > state.func_177229_b(BlockBarrel.VARIANT).getMetadata())
            		{
	        			// The copy keeps the held stack as it was so it can be restored if the old
	        			// barrel cannot be given back.
	        			playerItem = playerItem.func_77946_l();
	        			
	        			if (playerItem.field_77994_a == 1)
	    				{
	        				player.field_71071_by.field_70462_a[currentItem] = null;
	    				}
	        			else
	        			{
	        				player.field_71071_by.field_70462_a[currentItem].field_77994_a--;
	        			}
	        			
	        			// A non-null return means the old-tier barrel did not fit into the
	        			// inventory, so the held stack is restored and the block is left
	        			// unchanged.
	        			if (spawnItem(player, new ItemStack(this, 1, (state.func_177229_b(BlockBarrel.VARIANT)).getMetadata()), changedSlots) != null)
	        			{
	        				player.field_71071_by.field_70462_a[currentItem] = playerItem;
	        			}
	        			else
	        			{
	        				/* Replace block with upgraded barrel at the location with same data */
	        				world.func_175656_a(pos, Barrels.getActiveBlock().func_176223_P().func_177226_a(
	    	                		BlockBarrel.VARIANT, Type.fromMetadata(playerItem.func_77960_j())));
	        				// Replacing the block creates a fresh tile entity, so the content,
	        				// facing and frames are copied over from the old one.
	        				TileEntityBarrel newBarrel = (TileEntityBarrel)world.func_175625_s(pos);
	        				newBarrel.setItem(barrel.getItem());
	        				newBarrel.setFacing(barrel.getFacing());
	        				System.arraycopy(barrel.getFrames(), 0, newBarrel.getFrames(), 0, barrel.getFrames().length);
	        				barrel = newBarrel;
	        				// The slot is read again because, when the held stack was a single
	        				// barrel, spawnItem's first pass placed the old barrel into that
	        				// now-empty slot; writing back the copy at the end would undo both
	        				// changes.
	        				playerItem = player.field_71071_by.field_70462_a[currentItem];
	        				changedSlots.add(currentItem);

	    		        	if (Barrels.shouldPlaySoundFX())
	    		        	{
	    		        		// The upgrade sound replaces the default insert sound played after
	    		        		// the branches.
	    		        		playDefaultSound = false;
	    		        		world.func_184148_a(null, pos.func_177958_n() + .5F, pos.func_177956_o() + .5F, pos.func_177952_p() + .5F, 
	    		        				SoundEvents.field_187632_cP, SoundCategory.BLOCKS, 1.0f, 1.0f);
	    		        	}
	        			}
            		}
	        	}
	        	/* Select items across the entire inventory if over proper slot */
	        	else if (barrel.getMode() == 1 && barrel.getSelectedSlot() == currentItem && (playerItem == null || barrel.equals(playerItem)))
	        	{
	        		for (int slot = 0; slot < player.field_71071_by.field_70462_a.length; slot++)
	        		{
	        			ItemStack original = player.field_71071_by.func_70301_a(slot);
	        			ItemStack newItem = barrel.addItem(original);
	        			if (newItem != original)
	    				{
	    					changedSlots.add(slot);
	    				}
	        			player.field_71071_by.func_70299_a(slot, newItem);
	        		}
	        	}
	        	/* Regular barrel interaction */
	        	else if (playerItem != null)
	        	{
                    // On a second click that matches neither double-click case, the held stack is
                    // still inserted, and the recorded mode is 0 for a higher-tier barrel item and
                    // 1 otherwise.
                    if (Block.func_149634_a(playerItem.func_77973_b()) == this 
                    	&& playerItem.func_77952_i() > barrel.func_145832_p())
                    {
                    	barrel.setClick(currentItem, 0, BlockBarrel.DOUBLE_CLICK_TIME);
                    	playerItem = barrel.addItem(playerItem);
                    	changedSlots.add(currentItem);
                    }
                    else if ((item == null || barrel.equals(playerItem)))
                    {
                    	barrel.setClick(currentItem, 1, BlockBarrel.DOUBLE_CLICK_TIME);
                    	playerItem = barrel.addItem(playerItem);
                    	changedSlots.add(currentItem);
                    }
	        	}
	        }
        }
        else
        {
            if (playerItem != null)
            {
            	// First click with a higher-tier barrel on a filled barrel whose content is not
            	// itself this block only arms mode 0; nothing is inserted until a second click
            	// from the same slot within DOUBLE_CLICK_TIME performs the upgrade.
            	if (Block.func_149634_a(playerItem.func_77973_b()) == this 
                	&& item != null && Block.func_149634_a(item.func_77973_b()) != this
	                && playerItem.func_77952_i() > state.func_177229_b(BlockBarrel.VARIANT).getMetadata())
                {
                    barrel.setClick(currentItem, 0, BlockBarrel.DOUBLE_CLICK_TIME);
                }
            	else if (barrel.getItem() == null || barrel.equals(playerItem))
                {
                	barrel.setClick(currentItem, 1, BlockBarrel.DOUBLE_CLICK_TIME);
                	playerItem = barrel.addItem(playerItem);
                	changedSlots.add(currentItem);
                }
            }
        }
        
        /* If something was changed update GUI */
        if (changedSlots.size() > 0)
        {
        	// The held slot is written back only when some slot changed, so a click that did
        	// nothing leaves the inventory untouched.
        	player.field_71071_by.field_70462_a[currentItem] = playerItem;
        	
        	// Play sound
        	if (Barrels.shouldPlaySoundFX() && playDefaultSound)
        	{
    			world.func_184148_a(null, pos.func_177958_n() + .5F, pos.func_177956_o() + .5F, pos.func_177952_p() + .5F, 
	        			SoundEvents.field_187620_cL, SoundCategory.BLOCKS, 1.0f, 1.0f);
        	}
        	barrel.addChangedSlots(player, changedSlots.toArray(new Integer[changedSlots.size()]));
        }
        return true;
    }
    
    @Override
    public void func_180649_a(World world, BlockPos pos, EntityPlayer player)
    {
    	TileEntityBarrel barrel = getTileEntity(world, pos);
    	if (barrel != null)
    	{
	    	// Nothing happens unless barrel.isClickReleased() returns true.
	    	if (barrel.isClickReleased())
	        {
		        ItemStack item = barrel.getItem();
		        ItemStack playerItem = player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c];
		        List<Integer> changedSlots = new ArrayList<Integer>(1);
		        if (item != null)
		        {
		        	// Second empty-handed click from another slot moves the whole content into the inventory
	            	if (barrel.isTimerActive() && barrel.getSelectedSlot() != player.field_71071_by.field_70461_c 
		        		&& playerItem == null && barrel.getMode() == 2 && !player.func_70093_af())
		            {
		            	barrel.resetTimer();
		            	barrel.setItem(spawnItem(player, item, changedSlots));
		            }
		            else
		            {
			            // Start the click timer when punching with an empty hand without sneaking
			            if (playerItem == null && !player.func_70093_af())
			            {
			            	barrel.setClick(player.field_71071_by.field_70461_c, 2, BlockBarrel.DELAY_PICKUP_TIME);
			            }
			            else
			            {
			            	barrel.resetTimer();
			            }
			            
			            // Spawn item or put item at the players active slot
			        	if (player.func_70093_af())
			            {
			        		// Sneaking takes one item: the copy holds the count minus one and the
			        		// barrel's stack is cut to 1 before it is handed out.
			        		ItemStack item2 = item.func_77946_l();
			            	item2.field_77994_a -= 1;
			            	item.field_77994_a = 1;
			        		item = spawnItem(player, item, changedSlots);
			        		// Example: with 5 stored, a fitting item leaves the copy of 4 in the
			        		// barrel; if it does not fit, the returned 1 plus 4 restores 5; with 1
			        		// stored the copy's count of 0 becomes null below.
			        		if (item == null)
			        		{
			        			item = item2;
			        		}
			        		else
			        		{
			        			item.field_77994_a += item2.field_77994_a;
			        		}
			        		if (item != null && item.field_77994_a <= 0)
			        		{
			        			item = null;
			        		}
			        		barrel.setItem(item);
			            }
			        	else
			            {
			        		// The limit is the smaller of the inventory's and the item's stack
			        		// limits.
			        		int maxStackSize = Math.min(player.field_71071_by.func_70297_j_(), item.func_77976_d());
			        		ItemStack item2 = item.func_77946_l();
			        		
							// Keep everything above one stack, or a single item, in the barrel
							if (item.field_77994_a > maxStackSize)
							{
				            	item2.field_77994_a -= maxStackSize;
				            	item.field_77994_a = maxStackSize;
				            }
							else if (item.field_77994_a != 1 && Barrels.leaveOneItem())
							{
								item2.field_77994_a = 1;
								item.field_77994_a -= 1;
							}
							else
							{
								item2 = null;
							}
			        		
			            	// Give the items to the player and put the remainder back into the barrel
			        		item = spawnItem(player, item, changedSlots);
			        		// Any part that did not fit is added to the kept remainder so the
			        		// barrel loses nothing.
			        		if (item2 != null)
			        		{
			        			if (item == null)
			        			{
			        				item = item2;
			        			}
			        			else
			        			{
			        				item.field_77994_a += item2.field_77994_a;
			        			}
			        		}
			        		barrel.setItem(item);
			            }
			        	
			        	// An emptied barrel clears its timer so no follow-up pickup can trigger.
			        	if (barrel.getItem() == null)
			        	{
			        		barrel.resetTimer();
			        	}
		            }
			        // A positive lastClicked makes func_176195_g return -1 and addHitEffects
			        // suppress the default effects.
			        barrel.setLastClicked(BlockBarrel.STARTING_TIME);
		        }
		        else
		        {
		        	barrel.resetTimer();
		        	// This exact value is what func_180647_a waits for to hand out a single item
		        	// to a sneaking player.
		        	barrel.setLastClicked(EMPTY_BARREL_TIME);
		        }    
		        
		        /* If something was changed update GUI */
		        if (changedSlots.size() > 0)
		        {
		        	world.func_184148_a(null, pos.func_177958_n() + .5F, pos.func_177956_o() + .5F, pos.func_177952_p() + .5F, 
		                			SoundEvents.field_187629_cO, SoundCategory.BLOCKS, 1.0f, 1.0f);
		        	barrel.addChangedSlots(player, changedSlots.toArray(new Integer[changedSlots.size()]));
		        }
	        }
    	}
    }
    
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state)
    {
        TileEntity entity = world.func_175625_s(pos);
        if (entity != null && (entity instanceof TileEntityBarrel))
        {
        	TileEntityBarrel tile = (TileEntityBarrel)entity;
            if (!world.field_72995_K)
            {
                // The content is dropped whether or not doTileDrops is set; only the frames depend
                // on that rule.
                spawnItem(world, pos.func_177958_n() + .5, pos.func_177956_o() + .5, pos.func_177952_p() + .5, tile.getItem());
                
                /* If do tile drops is on spawn filled item frames */
                if (world.func_82736_K().func_82766_b("doTileDrops"))
                {
                	// All frames are dropped together as one stack whose count is the number of
                	// occupied frame slots.
                	int frameCount = 0;
                	for (int i = 0; i < tile.getFrames().length; i++) 
                	{
                		if (tile.getFrames()[i] != null)
                		{
                			frameCount++;
                		}
                	}
                	if (frameCount != 0)
                	{
		            	spawnItem(world, pos.func_177958_n() + .5, pos.func_177956_o() + .5, pos.func_177952_p() + .5, 
		            			new ItemStack(Items.field_151160_bD, frameCount, 0));
                	}
                }
            }
            // The tile entity is removed whenever a barrel tile was found, on both client and
            // server.
            world.func_175713_t(pos);
        }
    }
    
	@Override
	public EnumFacing[] getValidRotations( World world, BlockPos pos )
	{
		return EnumFacing.field_176754_o;
	}

	@Override
	public boolean rotateBlock( World world, BlockPos pos, EnumFacing axis )
	{
		// Only facings in EnumFacing.field_176754_o are accepted, and rotating to the current
		// facing returns false with nothing changed.
		TileEntityBarrel barrel = (TileEntityBarrel) world.func_175625_s(pos);
		boolean found = false;
		for (EnumFacing f : EnumFacing.field_176754_o)
    	{
    		if (f == axis)
    		{
    			found = true;
    		}
    	}
		if (found && barrel.getFacing() != axis)
		{
			barrel.setFacing(axis);
			
	        if (!world.field_72995_K)
	        {
	    		// The server sends the coordinate, metadata and new facing together in one queue
	    		// packet.
	    		Barrels.getPacketHandler().sendPacket(pos, world, new PacketQueue(new PacketCoordinate(pos), 
	    				new PacketMetadata(func_176201_c(world.func_180495_p(pos))), new PacketFacing(axis)));
	        }
			else
			{
				// The client calls world.func_175704_b over the single position after changing its
				// local facing.
				world.func_175704_b(pos, pos);
			}
			return true;
		}
		return false;
	}
	
    /**
     * Adds items with specified size to the specified slot and returns the item size that could 
     * not be added
     * 
     * @param player Player to add items to
     * @param item Item to add
     * @return Stack size that could not be added or null
     */
    public ItemStack spawnItem(EntityPlayer player, ItemStack item, List<Integer> changedSlots)
    {
    	// On the client the stack is returned untouched, so a non-null result there does not mean
    	// the inventory was full.
    	if (player.field_70170_p.field_72995_K) 
    	{
            return item;
    	}
    	
    	int currentSlot = player.field_71071_by.field_70461_c;
		int inventorySize = player.field_71071_by.field_70462_a.length;
		// On the server the item must be non-null, because its stack limit is read before the
		// loop.
		int maxStackSize = Math.min(player.field_71071_by.func_70297_j_(), item.func_77976_d());
		// Pass 0 tries only the selected slot; pass 1 walks every other slot topping up matching
		// partial stacks; pass 2 fills empty slots; pass 3 matches neither branch and ends the
		// loop at the last slot.
		int pass = 0;
		int slot = 0;
		while (item != null)
		{
			// On the first run it starts out at the selected slot, on the second run it starts
			// from the start of the inventory (Skip current slot)
			if (pass == 0)
			{
				slot = currentSlot;
			}
			else if (slot == currentSlot)
			{
				slot++;
			}
			ItemStack playerItem = player.field_71071_by.field_70462_a[slot];
			
			// Filter if empty slot or first or third pass
			if ((pass == 0 || pass == 2) && (playerItem == null || playerItem.field_77994_a < 1))
			{
	            // Clone at least one in the stack
	            playerItem = item.func_77946_l();
				// Example with a limit of 64: offering 100 to an empty selected slot places 64
				// there and leaves 36 for the later passes.
				if (item.field_77994_a > maxStackSize)
				{
	            	playerItem.field_77994_a = maxStackSize;
		        	item.field_77994_a -= playerItem.field_77994_a;
	            }
				else
				{
					item = null;
				}
	            
	            // Set pickup animation and add item
	            playerItem.field_77992_b = 5;
	            if (changedSlots != null)
	            {
	            	changedSlots.add(slot);
	            }
			}
			// Else if first or second pass search for a partial stack
			else if ((pass == 0 || pass == 1) && TileEntityBarrel.equals(playerItem, item) && playerItem.field_77994_a < maxStackSize)
            {
	            // Example: a matching slot holding 50 with a limit of 64 takes min(30, 14) = 14 of
	            // an offered 30, leaving 16 to place.
	            if (item.field_77994_a + playerItem.field_77994_a > maxStackSize)
				{
					int len = Math.min(item.field_77994_a, maxStackSize - playerItem.field_77994_a);
	                playerItem.field_77994_a += len;
	                item.field_77994_a -= len;
	            }
				else
	            {
	                playerItem.field_77994_a += item.field_77994_a;
	                item = null;
	            }
	            
	            // Set pickup animation and add item
	            playerItem.field_77992_b = 5;
	            if (changedSlots != null)
	            {
	            	changedSlots.add(slot);
	            }
	        }
			// The slot is written back on every step, including steps where nothing was placed.
			player.field_71071_by.field_70462_a[slot] = playerItem;
			
			// After pass 0 the scan restarts at slot 0 for pass 1, and slot -1 plus the increment
			// below restarts each later pass at 0.
			if (pass == 0)
			{
				pass = 1;
				slot = 0;
				continue;
			}
			else if (slot >= inventorySize - 1)
			{
				if (pass > 2)
				{
					break;
				}
				slot = -1;
				pass++;
			}
			slot++;
		}
		// Returns null when everything was placed, otherwise the remaining stack with its reduced
		// count.
		return item;
    }
    
    /**
     * Spawns the specified item at the specified world location, will spawn multiple 
     * stacks for items larger than their stack size
     * 
     * @param world World to search
     * @param x, y, z Location to spawn item
     * @param item The ItemStack being spawned in the world
     */
    public static void spawnItem(World world, double x, double y, double z, ItemStack item)
    {
        if (item != null && !world.field_72995_K)
        {
        	// The number of entities is the stack count divided by the item's limit, rounded up
        	// and capped at 64; each gets the integer share and any remainder spawns as one extra
        	// entity.
        	int stackCount = (int)Math.ceil((double)item.field_77994_a / item.func_77976_d());
        	int stacksToSpawn = (stackCount < 64) ? stackCount : 64;
        	int itemsPerStack = stackCount == 0 ? 0 : (int)Math.ceil(item.field_77994_a / stacksToSpawn);
        	// Example with a limit of 64: 130 items give 3 stacks of 130 / 3 = 43 plus an excess
        	// of 1, 130 in total; a count of 0 gives 0 stacks and no excess, so nothing spawns.
        	int excess = stackCount == 0 ? item.field_77994_a : item.field_77994_a % stacksToSpawn;
        	// The passed stack's count is overwritten, so callers must not rely on it afterwards;
        	// each entity receives a copy.
        	item.field_77994_a = itemsPerStack;
        	
        	int i = 0;
        	while (i < stacksToSpawn)
        	{
	            EntityItem entity = new EntityItem(world, x, y, z, item.func_77946_l());
	            entity.func_174867_a(20);
	            world.func_72838_d(entity);
	        	i++;
        	}
        	
        	if (excess != 0)
        	{
        		item.field_77994_a = excess;
	            EntityItem entity = new EntityItem(world, x, y, z, item.func_77946_l());
	            entity.func_174867_a(20);
	            world.func_72838_d(entity);
        	}
        }
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) 
    {
        return new TileEntityBarrel();
    }
    
    @Override
    public int func_180651_a(IBlockState state)
    {
        // Metadata and damage value both equal the tier's metadata index.
        return state.func_177229_b(BlockBarrel.VARIANT).getMetadata();
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        return state.func_177229_b(BlockBarrel.VARIANT).getMetadata();
    }
    
    @Override
    public IBlockState func_176203_a(int meta)
    {
        // Metadata outside 0 to 2 sets the variant to null.
        return this.func_176223_P().func_177226_a(BlockBarrel.VARIANT, Type.fromMetadata(meta));
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) 
    {
    	boolean pickedItemFrame = false;
    	TileEntityBarrel barrel = getTileEntity(world, pos);
    	if (barrel != null)
    	{
    		// A frame is picked only if the hit side has a valid index and the frame slot at the
    		// func_176734_d of that side is occupied.
    		if (target.field_178784_b.func_176736_b() != -1 && barrel.getFrames()[target.field_178784_b.func_176734_d().func_176736_b()] != null)
    		{
		        Vec3d vector = target.field_72307_f;
		        double xHit = (vector.field_72450_a - Math.floor(vector.field_72450_a));
		        double yHit = (vector.field_72448_b - Math.floor(vector.field_72448_b));
		        double zHit = (vector.field_72449_c - Math.floor(vector.field_72449_c));
  	        	// The fractional hit position must lie between 1/16 and 13/16 vertically and
  	        	// between 2/16 and 14/16 horizontally, using the z fraction when the x fraction is
  	        	// exactly 0; e.g. a hit at x fraction 0.5 and y fraction 0.5 picks the frame.
  	        	if (yHit > 1.0f / 16.0f && yHit < 13.0f / 16.0f && 
	            	(xHit == 0 ? zHit : xHit) > 2.0f / 16.0f && (xHit == 0 ? zHit : xHit) < 14.0f / 16.0f )
	            {
	            	return new ItemStack(Items.field_151160_bD, 1, 0);
	            }
        	}
        }
    	return super.getPickBlock(state, target, world, pos, player);
    }
    
    @SideOnly(Side.CLIENT)
    public void func_149666_a(Item item, CreativeTabs tab, List list)
    {
    	// Null entries returned by Barrels.getBarrels() are skipped, and each listed stack comes
    	// from BarrelType.getStack().
    	for (BarrelType barrel : Barrels.getBarrels())
        {
        	if (barrel != null)
        	{
        		list.add(barrel.getStack());
        	}
        }
    }
}
