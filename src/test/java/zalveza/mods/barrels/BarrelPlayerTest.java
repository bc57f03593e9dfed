/*
 * Drives a barrel through what a player does, using Harness: each test places a tier-1 barrel,
 * gives the player items, clicks, and checks the server tile entity, the inventory and the
 * recorded sounds. Harness constructor arguments are config-file lines, so some tests run with
 * changed options. Where a test clicks twice it calls h.step() between the clicks, and stepping is
 * also how changes reach the client barrel.
 */
package zalveza.mods.barrels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import zalveza.mods.barrels.client.BarrelStepSound;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

/**
 * What a player does with a barrel: place, put in, take out, upgrade, break, rotate, and what it sounds like
 */
public class BarrelPlayerTest
{
    @Test
    public void placedBarrelFacesThePlayerOrAwayFromAnOpenSide() throws Exception
    {
        Harness h = new Harness();
        // A yaw of 90 degrees has the player looking west, and the placed barrel then reports
        // WEST.
        h.player.field_70177_z = 90.0F;
        assertEquals(EnumFacing.WEST, h.place(0).getFacing());

        // Placed by no player: of the open sides south, west and north, the last one is taken
        BlockPos pos = new BlockPos(10, 64, 10);
        // A solid wood block to the east keeps that side from being open.
        h.server.func_175656_a(pos.func_177971_a(EnumFacing.EAST.func_176730_m()), new Block(Material.field_151575_d).func_176223_P());
        // Setting the block directly, with no player, leaves the facing to the tile entity.
        h.server.func_175656_a(pos, h.state(0));
        assertEquals(EnumFacing.SOUTH, ((TileEntityBarrel) h.server.func_175625_s(pos)).getFacing());
    }

    @Test
    public void putInFillsUpToTheTierAndRefusesAnotherItem() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.hold(new ItemStack(h.cobble, 3000, 0));
        h.rightClick();
        // Tier 1 holds 32 stacks of 64, so 2048 of the 3000 cobblestone go in and 952 stay in
        // hand.
        assertEquals(32 * 64, h.barrel().getItem().field_77994_a);
        assertEquals(3000 - 32 * 64, h.inventory()[0].field_77994_a);

        // A different item is refused: the barrel keeps cobblestone, and the very same stick stack
        // stays in slot 0 with all 5.
        ItemStack sticks = h.hold(new ItemStack(h.stick, 5, 0));
        h.rightClick();
        assertSame(h.cobble, h.barrel().getItem().func_77973_b());
        assertEquals(5, sticks.field_77994_a);
        assertSame(sticks, h.inventory()[0]);
    }

    @Test
    public void secondRightClickPutsInEveryMatchingStack() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.hold(new ItemStack(h.cobble, 10, 0));
        h.inventory()[5] = new ItemStack(h.cobble, 20, 0);
        h.inventory()[9] = new ItemStack(h.stick, 5, 0);
        // The first click only puts in the 10 held; after a tick, the second click also takes the
        // 20 from slot 5, giving 30, and leaves the 5 sticks in slot 9 alone.
        h.rightClick();
        h.step();
        h.rightClick();
        assertEquals(30, h.barrel().getItem().field_77994_a);
        assertNull(h.inventory()[5]);
        assertEquals(5, h.inventory()[9].field_77994_a);
    }

    @Test
    public void secondRightClickWithAHigherTierUpgradesInPlace() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.hold(new ItemStack(h.cobble, 100, 0));
        h.rightClick();
        h.hangFrame(EnumFacing.NORTH);
        h.step();
        // The barrel is turned east after the frame is hung, so the upgrade can be checked for
        // keeping both the facing and the frame.
        h.barrel().setFacing(EnumFacing.EAST);
        TileEntityBarrel barrel = h.barrel();

        h.hold(Barrels.getBarrels()[2].getStack().func_77946_l());
        h.rightClick();
        // One click with a tier-3 barrel item does not upgrade yet; the metadata stays 0 until the
        // second click.
        assertEquals(0, h.barrel().func_145832_p());
        h.rightClick();
        assertEquals(BlockBarrel.Type.TIER3, h.server.func_180495_p(h.pos).func_177229_b(BlockBarrel.VARIANT));
        // The upgrade changes the variant but keeps the same tile entity with its 100 cobblestone,
        // facing and frame, raises the stack limit to 128, and gives back a tier-1 barrel item in
        // slot 0.
        assertSame(barrel, h.barrel());
        assertEquals(100, h.barrel().getItem().field_77994_a);
        assertEquals(128, h.barrel().getStackLimit());
        assertEquals(EnumFacing.EAST, h.barrel().getFacing());
        assertTrue(h.barrel().getFrames()[EnumFacing.SOUTH.func_176736_b()] != null);
        assertEquals(Barrels.getBarrels()[0].getStack().func_77960_j(), h.inventory()[0].func_77960_j());
        assertSame(Barrels.getBarrels()[0].getStack().func_77973_b(), h.inventory()[0].func_77973_b());
        assertTrue(h.sounds.contains("minecraft:entity.itemframe.rotate_item"));
    }

    @Test
    public void leftClickTakesAStackOrOneWhenSneaking() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.barrel().setItem(new ItemStack(h.cobble, 100, 0));
        // An empty-handed left click takes one full stack, 100 - 64 leaving 36; after two ticks a
        // sneaking click takes a single item, leaving 35 with 65 carried.
        h.leftClick();
        assertEquals(36, h.barrel().getItem().field_77994_a);
        assertEquals(64, h.inventory()[0].field_77994_a);
        h.step();
        h.step();
        h.player.func_70095_a(true);
        h.leftClick();
        assertEquals(35, h.barrel().getItem().field_77994_a);
        assertEquals(65, h.carried(h.cobble));
    }

    @Test
    public void leaveOneItemKeepsTheLastItem() throws Exception
    {
        Harness h = new Harness("general {", "    B:leaveOneItem=true", "}");
        h.place(0);
        h.barrel().setItem(new ItemStack(h.cobble, 10, 0));
        // With leaveOneItem on, taking from 10 stops with 1 left, so only 9 reach the player.
        h.leftClick();
        assertEquals(1, h.barrel().getItem().field_77994_a);
        assertEquals(9, h.carried(h.cobble));
    }

    @Test
    public void secondEmptyHandedClickFromAnotherSlotTakesAllThatFits() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.barrel().setItem(new ItemStack(h.cobble, 200, 0));
        h.leftClick();
        h.step();
        h.step();
        // The second click comes from hotbar slot 1 and takes the remaining 136, emptying the
        // barrel with all 200 carried.
        h.player.field_71071_by.field_70461_c = 1;
        h.leftClick();
        assertNull(h.barrel().getItem());
        assertEquals(200, h.carried(h.cobble));
    }

    @Test
    public void holdingTheClickWhileSneakingTakesOneByOneAndDoesNotBreak() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        // Before any sneaking click the relative hardness is positive, so the barrel can be mined.
        assertTrue(h.block.func_180647_a(h.state(0), h.player, h.server, h.pos) > 0.0F);
        h.barrel().setItem(new ItemStack(h.cobble, 50, 0));
        h.step();
        h.step();
        h.player.func_70095_a(true);
        h.leftClick();
        for (int tick = 0; tick < 30; tick++)
        {
            h.step();
            // While the sneaking click is held, the relative hardness is 0 on each of 30 ticks, so
            // digging never breaks the barrel though items keep coming out.
            assertEquals(0.0F, h.block.func_180647_a(h.state(0), h.player, h.server, h.pos), 0.0F);
        }
        assertTrue(h.carried(h.cobble) > 10);
        // No item is lost: what the player carries plus what the barrel keeps is still 50.
        assertEquals(50, h.carried(h.cobble) + h.barrel().getItem().field_77994_a);
    }

    @Test
    public void brokenBarrelDropsContentAndFrames() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.barrel().setItem(new ItemStack(h.cobble, 200, 0));
        h.hangFrame(EnumFacing.WEST);
        h.hangFrame(EnumFacing.NORTH);
        h.step();
        // Replacing the barrel with air removes its tile entity and drops its 200 cobblestone and
        // both hung frames.
        h.server.func_175656_a(h.pos, Blocks.field_150350_a.func_176223_P());
        assertNull(h.server.func_175625_s(h.pos));
        assertEquals(200, h.dropped(h.cobble));
        assertEquals(2, h.dropped(Items.field_151160_bD));
    }

    @Test
    public void wrenchTurnsTheBarrelToHorizontalSidesOnly() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        assertTrue(h.block.rotateBlock(h.server, h.pos, EnumFacing.EAST));
        // Turning to the side it already faces, or to UP, is refused and the facing stays EAST.
        assertFalse(h.block.rotateBlock(h.server, h.pos, EnumFacing.EAST));
        assertFalse(h.block.rotateBlock(h.server, h.pos, EnumFacing.UP));
        assertEquals(EnumFacing.EAST, h.barrel().getFacing());
        // The valid rotations are exactly the horizontal facings.
        assertEquals(Arrays.asList(EnumFacing.field_176754_o), Arrays.asList(h.block.getValidRotations(h.server, h.pos)));
        h.step();
        // One tick later the client barrel shows the new facing too.
        assertEquals(EnumFacing.EAST, h.clientBarrel().getFacing());
    }

    @Test
    public void soundsPlayWhenSoundFXIsOn() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.hold(new ItemStack(h.cobble, 100, 0));
        h.rightClick();
        h.leftClick();
        h.hangFrame(EnumFacing.NORTH);
        h.step();
        h.server.func_175656_a(h.pos.func_177971_a(EnumFacing.NORTH.func_176730_m()), new Block(Material.field_151575_d).func_176223_P());
        // Putting in plays add_item, taking out remove_item, and covering the north side breaks
        // the frame there; hanging the frame adds nothing to the list.
        assertEquals("[minecraft:entity.itemframe.add_item, minecraft:entity.itemframe.remove_item, minecraft:entity.itemframe.break]",
            h.sounds.toString());

        h = new Harness("general {", "    B:soundFX=false", "}");
        h.place(0);
        h.hold(new ItemStack(h.cobble, 100, 0));
        h.rightClick();
        // With soundFX off the same put-in records no sound.
        assertEquals("[]", h.sounds.toString());
    }

    @Test
    public void clickedBarrelMakesNoHitSoundOrParticles() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        RayTraceResult target = new RayTraceResult(new Vec3d(0.5, 64.5, 2.0), EnumFacing.NORTH, h.pos);
        // Before the barrel is clicked, addHitEffects answers false for a hit on the north face.
        assertFalse(h.block.addHitEffects(h.state(0), h.client, target, null));
        // Clicking on the client sets the relative hardness to 0 and arms the step sound, so the
        // first volume read gives (-1 + 1) / 8 = 0 and the next read is back to 1.
        h.block.func_180649_a(h.client, h.pos, h.clientPlayer);
        assertEquals(0.0F, h.block.func_180647_a(h.state(0), h.clientPlayer, h.client, h.pos), 0.0F);
        BarrelStepSound sound = (BarrelStepSound) h.block.func_185467_w();
        assertEquals(0.0F, (sound.func_185843_a() + 1.0F) / 8.0F, 0.0F);
        assertEquals(1.0F, sound.func_185843_a(), 0.0F);
        // Once that click has been handled, addHitEffects answers true for the same hit.
        assertTrue(h.block.addHitEffects(h.state(0), h.client, target, null));
    }
}
