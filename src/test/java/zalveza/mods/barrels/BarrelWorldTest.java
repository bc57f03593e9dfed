/*
 * Checks a placed barrel against the world around it: comparator output, item frames taken onto
 * its sides, hopper access through ISidedInventory, ore-dictionary matching, saving to NBT and
 * splitting dropped content. Two private helpers imitate a hopper moving one item at a time. They
 * read the slots a side exposes and write into, or take from, the stacks the barrel returns. One
 * test shows the raw item and the client picking such direct changes up only on the next tick.
 */
package zalveza.mods.barrels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zalveza.mods.barrels.lib.EntityItemFrame;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.oredict.OreDictionary;

/**
 * A barrel in the world: comparators, item frames, hoppers, saving
 */
public class BarrelWorldTest
{
    /** Moves one item in, as a hopper does */
    private static boolean hopperInsert(ISidedInventory inventory, ItemStack stack, EnumFacing side)
    {
        // Only the slots this side exposes are tried, and only where the barrel both accepts the
        // stack for the slot and allows insertion from the side.
        for (int slot : inventory.func_180463_a(side))
        {
            if (inventory.func_94041_b(slot, stack) && inventory.func_180462_a(slot, stack, side))
            {
                ItemStack existing = inventory.func_70301_a(slot);
                // An empty slot receives a one-item copy; a matching slot below its max stack size
                // has its count raised in place, so the barrel learns of it only through the stack
                // it returned.
                if (existing == null)
                {
                    ItemStack one = stack.func_77946_l();
                    one.field_77994_a = 1;
                    inventory.func_70299_a(slot, one);
                    return true;
                }
                if (existing.func_77969_a(stack) && existing.field_77994_a < existing.func_77976_d())
                {
                    existing.field_77994_a++;
                    return true;
                }
            }
        }
        // False when no exposed slot could take the item.
        return false;
    }

    /** Takes one item out, as a hopper does */
    private static ItemStack hopperExtract(ISidedInventory inventory, EnumFacing side)
    {
        for (int slot : inventory.func_180463_a(side))
        {
            ItemStack stack = inventory.func_70301_a(slot);
            // Takes one item from the first non-empty slot the side may extract from; null if
            // there is none.
            if (stack != null && stack.field_77994_a > 0 && inventory.func_180461_b(slot, stack, side))
            {
                return inventory.func_70298_a(slot, 1);
            }
        }
        return null;
    }

    @Test
    public void comparatorSignalGrowsWithTheFill() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        // For the 2048-item tier-1 barrel the expected signals fit 1 + 14 * count / 2048 rounded
        // down for any non-empty count: 1024 gives 1 + 7 = 8, 2047 gives 1 + 13 = 14, full gives
        // 15, and empty gives 0.
        int[] counts = { 0, 1, 1024, 2047, 2048 };
        int[] signals = { 0, 1, 8, 14, 15 };
        for (int i = 0; i < counts.length; i++)
        {
            h.barrel().setItem(counts[i] == 0 ? null : new ItemStack(h.cobble, counts[i], 0));
            assertEquals(signals[i], h.block.func_180641_l(h.state(0), h.server, h.pos));
        }
        // The block also reports that it has comparator input.
        assertTrue(h.block.func_149740_M(h.state(0)));
    }

    @Test
    public void framesAreTakenInAndDroppedWhenDoubledOrCovered() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.barrel().setItem(new ItemStack(h.cobble, 10, 0));
        h.hangFrame(EnumFacing.NORTH);
        h.step();
        // A frame hung facing north is stored under the SOUTH index, shows a single cobblestone,
        // and is no longer an entity in the world.
        EntityItemFrame frame = h.barrel().getFrames()[EnumFacing.SOUTH.func_176736_b()];
        assertSame(h.cobble, frame.func_82335_i().func_77973_b());
        assertEquals(1, frame.func_82335_i().field_77994_a);
        assertTrue(h.server.func_72872_a(net.minecraft.entity.item.EntityItemFrame.class, new AxisAlignedBB(-5, 60, -5, 5, 70, 5)).isEmpty());

        // A second frame on the same side empties that slot and drops both frames, hence 2.
        h.hangFrame(EnumFacing.NORTH);
        h.step();
        assertNull(h.barrel().getFrames()[EnumFacing.SOUTH.func_176736_b()]);
        assertEquals(2, h.dropped(Items.field_151160_bD));

        h.hangFrame(EnumFacing.EAST);
        h.step();
        assertTrue(h.barrel().getFrames()[EnumFacing.WEST.func_176736_b()] != null);
        // A solid block on the east side drops the frame stored under WEST, taking the dropped
        // frames to 3.
        h.server.func_175656_a(h.pos.func_177971_a(EnumFacing.EAST.func_176730_m()), new Block(Material.field_151575_d).func_176223_P());
        assertNull(h.barrel().getFrames()[EnumFacing.WEST.func_176736_b()]);
        assertEquals(3, h.dropped(Items.field_151160_bD));
    }

    @Test
    public void pickBlockOnAFrameGivesAnItemFrame() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.hangFrame(EnumFacing.NORTH);
        h.step();
        // A hit at the middle of the north face, where the frame hangs, picks an item frame; the
        // bare south face and a hit at x = 0.05 near the edge of the north face pick the tier-1
        // barrel item.
        ItemStack north = h.block.getPickBlock(h.state(0), new RayTraceResult(new Vec3d(0.5, 64.5, 2.0), EnumFacing.NORTH, h.pos), h.server, h.pos, h.player);
        ItemStack south = h.block.getPickBlock(h.state(0), new RayTraceResult(new Vec3d(0.5, 64.5, 3.0), EnumFacing.SOUTH, h.pos), h.server, h.pos, h.player);
        ItemStack edge = h.block.getPickBlock(h.state(0), new RayTraceResult(new Vec3d(0.05, 64.5, 2.0), EnumFacing.NORTH, h.pos), h.server, h.pos, h.player);
        assertSame(Items.field_151160_bD, north.func_77973_b());
        assertSame(Barrels.getBarrels()[0].getStack().func_77973_b(), south.func_77973_b());
        assertSame(Barrels.getBarrels()[0].getStack().func_77973_b(), edge.func_77973_b());
    }

    @Test
    public void hoppersPutInAndTakeOutThroughTheSidedInventory() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        for (int i = 0; i < 3; i++)
        {
            // Three single cobblestones go in from the top, one per tick; a stick is then refused
            // because the content differs.
            assertTrue(hopperInsert(h.barrel(), new ItemStack(h.cobble, 1, 0), EnumFacing.UP));
            h.step();
        }
        assertEquals(3, h.barrel().getItem().field_77994_a);
        assertFalse(hopperInsert(h.barrel(), new ItemStack(h.stick, 1, 0), EnumFacing.UP));
        // Pulling from the bottom gives one cobblestone, and after a tick the content is 2.
        assertSame(h.cobble, hopperExtract(h.barrel(), EnumFacing.DOWN).func_77973_b());
        h.step();
        assertEquals(2, h.barrel().getItem().field_77994_a);
    }

    @Test
    public void hopperChangesToTheReturnedStackAreCountedNextTick() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.barrel().setItem(new ItemStack(h.cobble, 2040, 0));
        h.step();
        // 2040 items show as two slots: 31 full stacks, 1984, in slot 0 and the remaining 56 in
        // slot 1.
        assertEquals(2, h.barrel().func_70302_i_());
        assertEquals(1984, h.barrel().func_70301_a(0).field_77994_a);
        ItemStack top = h.barrel().func_70301_a(1);
        assertEquals(56, top.field_77994_a);
        // Raising the returned top stack from 56 to 64 shows at once in getItem as 2048, but the
        // raw item and the client reach 2048 only after the next tick, and the now full barrel
        // refuses more.
        top.field_77994_a += 8;
        assertEquals(2048, h.barrel().getItem().field_77994_a);
        h.step();
        assertEquals(2048, h.barrel().getRawItem().field_77994_a);
        assertEquals(2048, h.clientBarrel().getItem().field_77994_a);
        assertFalse(hopperInsert(h.barrel(), new ItemStack(h.cobble, 1, 0), EnumFacing.UP));
    }

    @Test
    public void sidesFollowTheirConfiguredModesAsTheBarrelTurns() throws Exception
    {
        // The config sets front to IN, back to OUT, and top and right to UNUSED; the other sides
        // keep their defaults.
        Harness h = new Harness("interaction {", "    S:front=IN", "    S:back=OUT", "    S:top=UNUSED", "    S:right=UNUSED", "}");
        h.place(0);
        // Facing south, its front looks north at the player and its right is west; facing east, its right is south
        assertTrue(hopperInsert(h.barrel(), new ItemStack(h.cobble, 1, 0), EnumFacing.NORTH));
        h.step();
        // The front takes items in but gives none out.
        assertNull(hopperExtract(h.barrel(), EnumFacing.NORTH));
        // The back (south) is OUT and the top and right (west) are UNUSED, so these inserts fail,
        // while the left, east, still accepts.
        assertFalse(hopperInsert(h.barrel(), new ItemStack(h.cobble, 1, 0), EnumFacing.SOUTH));
        assertFalse(hopperInsert(h.barrel(), new ItemStack(h.cobble, 1, 0), EnumFacing.UP));
        assertFalse(hopperInsert(h.barrel(), new ItemStack(h.cobble, 1, 0), EnumFacing.WEST));
        assertTrue(hopperInsert(h.barrel(), new ItemStack(h.cobble, 1, 0), EnumFacing.EAST));
        // After turning east the front is west and the right south, so the modes move with the
        // barrel: west accepts, south refuses and the back, east, gives an item out.
        h.block.rotateBlock(h.server, h.pos, EnumFacing.EAST);
        assertTrue(hopperInsert(h.barrel(), new ItemStack(h.cobble, 1, 0), EnumFacing.WEST));
        assertFalse(hopperInsert(h.barrel(), new ItemStack(h.cobble, 1, 0), EnumFacing.SOUTH));
        assertTrue(hopperExtract(h.barrel(), EnumFacing.EAST) != null);
    }

    @Test
    public void oreDictionaryCountsEquivalentItemsAsTheSame() throws Exception
    {
        Harness h = new Harness("general {", "    B:useOreDictionary=true", "}");
        OreDictionary.registerOre("ingotCopper", new ItemStack(h.cobble, 1, 0));
        OreDictionary.registerOre("ingotCopper", new ItemStack(h.stick, 1, 0));
        OreDictionary.registerOre("cobblestone", new ItemStack(h.cobble, 1, 0));
        OreDictionary.registerOre("blockCopper", new ItemStack(h.cobble, 1, 1));
        OreDictionary.registerOre("blockCopper", new ItemStack(h.stick, 1, 1));
        h.place(0);
        h.barrel().setItem(new ItemStack(h.cobble, 5, 0));
        h.step();
        // With useOreDictionary on and the equivalents registered, 5 cobblestone are exposed as 3
        // slots.
        assertEquals(3, h.barrel().func_70302_i_());
        // A stick shares the ingotCopper name with cobblestone, so it goes in and the content
        // stays cobblestone, now 6.
        assertTrue(hopperInsert(h.barrel(), new ItemStack(h.stick, 1, 0), EnumFacing.UP));
        h.step();
        assertEquals(6, h.barrel().getItem().field_77994_a);
        assertSame(h.cobble, h.barrel().getItem().func_77973_b());
        // A player puts an equivalent item in too, and the emptied slot reaches the client
        h.clientPlayer.field_71071_by.field_70462_a[0] = h.hold(new ItemStack(h.stick, 4, 0));
        h.rightClick();
        h.step();
        // The player's 4 sticks bring the client count to 10, and the emptied hand slot reaches
        // the client player.
        assertEquals(10, h.clientBarrel().getItem().field_77994_a);
        assertNull(h.clientPlayer.field_71071_by.field_70462_a[0]);
        // Only whitelisted ore names match
        h.barrel().setItem(new ItemStack(h.cobble, 5, 1));
        h.step();
        // Metadata-1 cobblestone and metadata-1 sticks share only blockCopper, and here the stick
        // is refused, unlike the ingotCopper case above.
        assertFalse(hopperInsert(h.barrel(), new ItemStack(h.stick, 1, 1), EnumFacing.UP));
    }

    @Test
    public void contentFramesAndFacingSurviveSaving() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        ItemStack stack = new ItemStack(h.cobble, 300, 3);
        // The stack gets an NBT tag, so saving must keep tags as well as the count of 300 and
        // metadata 3.
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74768_a("quality", 7);
        h.barrel().setItem(stack);
        h.hangFrame(EnumFacing.WEST);
        h.step();
        // Turning north after the frame is hung leaves the frame under EAST; the loaded barrel
        // must show it there facing west, with WEST empty and the facing NORTH.
        h.block.rotateBlock(h.server, h.pos, EnumFacing.NORTH);
        NBTTagCompound nbt = new NBTTagCompound();
        h.barrel().func_145841_b(nbt);

        // A fresh tile entity read from the saved NBT must come back with the world, position,
        // item with tag and count, frame and facing.
        TileEntityBarrel loaded = new TileEntityBarrel();
        loaded.func_145839_a(nbt);
        assertSame(h.server, loaded.func_145831_w());
        assertEquals(h.pos, loaded.func_174877_v());
        assertTrue(TileEntityBarrel.isSame(stack, loaded.getItem()));
        assertEquals(300, loaded.getItem().field_77994_a);
        assertEquals(7, loaded.getItem().func_77978_p().func_74762_e("quality"));
        assertEquals(EnumFacing.WEST, loaded.getFrames()[EnumFacing.EAST.func_176736_b()].func_174811_aO());
        assertNull(loaded.getFrames()[EnumFacing.WEST.func_176736_b()]);
        assertEquals(EnumFacing.NORTH, loaded.getFacing());
    }

    @Test
    public void spawnItemSplitsLargeContentIntoEntities() throws Exception
    {
        Harness h = new Harness();
        int[] counts = { 10, 100, 64 * 64 * 2 + 1 };
        // Each count must spawn the listed number of item entities, 100 as two; whatever the
        // split, the dropped total equals the count.
        int[] entities = { 1, 2, 65 };
        for (int i = 0; i < counts.length; i++)
        {
            int before = h.server.field_72996_f.size();
            BlockBarrel.spawnItem(h.server, 0.5, 70.5, 0.5, new ItemStack(h.stick, counts[i], 0));
            assertEquals(entities[i], h.server.field_72996_f.size() - before);
            h.step();
            assertEquals(counts[i], h.dropped(h.stick));
            for (Entity entity : h.server.field_72996_f)
            {
                if (entity instanceof EntityItem)
                {
                    // Killing the item entities lets the next count's drop be measured alone.
                    entity.func_70106_y();
                }
            }
            h.step();
        }
    }
}
