/*
 * Checks that the server keeps client barrels and inventories in step over the packet channel.
 * Each test builds a Harness and changes state on the server. It then calls step(), which ticks
 * both worlds and delivers the queued packets, and reads the client copy. Requests are sent by
 * hand as a PacketQueue of a PacketCoordinate followed by one request. The last two tests
 * round-trip PacketHelper's coordinate and slot encodings.
 */
package zalveza.mods.barrels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import zalveza.mods.barrels.lib.Slot;
import zalveza.mods.barrels.net.PacketCoordinate;
import zalveza.mods.barrels.net.PacketHelper;
import zalveza.mods.barrels.net.PacketMap;
import zalveza.mods.barrels.net.PacketQueue;
import zalveza.mods.barrels.net.PacketRequestItem;
import zalveza.mods.barrels.net.PacketRequestMap;
import zalveza.mods.barrels.net.PacketRequestSlots;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapData;

/**
 * The server keeps the clients' barrels in step
 */
public class SyncTest
{
    @Test
    public void serverChangesReachTheClientWithTheChangedSlots() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        // The client slot starts with a stale 100, so only a slot update can turn it into 64: the
        // right click stores 100 and the left click takes back 64, which leaves 36 in the barrel.
        h.clientPlayer.field_71071_by.field_70462_a[0] = new ItemStack(h.cobble, 100, 0);
        h.hold(new ItemStack(h.cobble, 100, 0));
        h.rightClick();
        h.leftClick();
        h.step();
        assertEquals(36, h.clientBarrel().getItem().field_77994_a);
        assertSame(h.cobble, h.clientBarrel().getItem().func_77973_b());
        assertEquals(64, h.clientPlayer.field_71071_by.field_70462_a[0].field_77994_a);
        h.barrel().setItem(null);
        h.step();
        assertNull(h.clientBarrel().getItem());
    }

    @Test
    public void onlyPlayersWithin64BlocksAreTold() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        // The squared distance to the barrel at (0, 64, 2) is 0.25 + 68.5² = 4692.5, above 64² =
        // 4096, so no update is sent; at z 60.5 it is 0.25 + 58.5² = 3422.5, which is in range.
        h.player.func_70107_b(0.5, 64, 70.5);
        h.barrel().setItem(new ItemStack(h.cobble, 5, 0));
        h.step();
        assertNull(h.clientBarrel().getItem());
        h.player.func_70107_b(0.5, 64, 60.5);
        h.barrel().setItem(new ItemStack(h.stick, 6, 0));
        h.step();
        assertEquals(6, h.clientBarrel().getItem().field_77994_a);
    }

    @Test
    public void newClientBarrelAsksForItsStateWithTheMap() throws Exception
    {
        Harness h = new Harness();
        MapData map = new MapData("map_3");
        map.field_76198_e[5] = 42;
        h.server.func_72823_a("map_3", map);
        // The server barrel, its map item of damage 3 and a frame all exist before the client
        // block, and the map queue is cleared, so whatever the client shows after the next step
        // comes from the new client barrel's own request.
        h.server.func_175656_a(h.pos, h.state(1));
        h.barrel().setItem(new ItemStack(Items.field_151098_aY, 1, 3));
        h.hangFrame(EnumFacing.WEST);
        h.step();
        PacketMap.updatesRequired.clear();

        h.client.func_175656_a(h.pos, h.state(1));
        h.step();
        assertSame(Items.field_151098_aY, h.clientBarrel().getItem().func_77973_b());
        assertEquals(3, h.clientBarrel().getItem().func_77960_j());
        // The frame hung with hangFrame(WEST) is expected in the client's slot for EAST.
        assertTrue(h.clientBarrel().getFrames()[EnumFacing.EAST.func_176736_b()] != null);
        assertEquals(h.barrel().getFacing(), h.clientBarrel().getFacing());
        assertEquals(42, ((MapData) h.client.func_72943_a(MapData.class, "map_3")).field_76198_e[5]);
        // The received map is also queued once for the renderer.
        assertEquals(1, PacketMap.updatesRequired.size());

        // The map is asked for again
        map.field_76198_e[5] = 43;
        // A bare PacketRequestMap sends the map again, so the server's change to 43 arrives
        // without any change to the barrel.
        Barrels.getPacketHandler().sendPacketToServer(new PacketQueue(new PacketCoordinate(h.pos), new PacketRequestMap()));
        h.step();
        assertEquals(43, ((MapData) h.client.func_72943_a(MapData.class, "map_3")).field_76198_e[5]);
    }

    @Test
    public void requestsForTheItemAndSlotsAreAnswered() throws Exception
    {
        Harness h = new Harness();
        h.place(0);
        h.inventory()[4] = new ItemStack(h.stick, 3, 0);
        // Asks for slots 4 and 5: slot 4 comes back as 3 sticks and the empty slot 5 as null.
        Barrels.getPacketHandler().sendPacketToServer(new PacketQueue(new PacketCoordinate(h.pos),
            new PacketRequestSlots(new Slot[] { new Slot(4), new Slot(5) })));
        h.step();
        assertEquals(3, h.clientPlayer.field_71071_by.field_70462_a[4].field_77994_a);
        assertSame(h.stick, h.clientPlayer.field_71071_by.field_70462_a[4].func_77973_b());
        assertNull(h.clientPlayer.field_71071_by.field_70462_a[5]);

        h.barrel().setItem(new ItemStack(h.cobble, 70, 0));
        h.step();
        // The client copy is changed only locally; PacketRequestItem must restore the server's 70
        // cobblestone.
        h.clientBarrel().setItem(new ItemStack(h.stick, 1, 0));
        Barrels.getPacketHandler().sendPacketToServer(new PacketQueue(new PacketCoordinate(h.pos), new PacketRequestItem()));
        h.step();
        assertEquals(70, h.clientBarrel().getItem().field_77994_a);
        assertSame(h.cobble, h.clientBarrel().getItem().func_77973_b());
    }

    @Test
    public void coordinatesReadBackWhatWasWritten()
    {
        // Zero, negative and very large x and z, and y up to 255, must survive an encode and
        // decode.
        for (BlockPos pos : new BlockPos[] { new BlockPos(0, 0, 0), new BlockPos(-300, 70, 123456), new BlockPos(29999999, 255, -29999999) })
        {
            assertEquals(pos, PacketHelper.decodeCoordinates(Unpooled.wrappedBuffer(PacketHelper.encodeCoordinates(pos))));
        }
    }

    @Test
    public void slotsReadBackWhatWasWritten() throws Exception
    {
        Harness h = new Harness();
        ItemStack tagged = new ItemStack(h.stick, 3, 2);
        tagged.func_77982_d(new NBTTagCompound());
        tagged.func_77978_p().func_74768_a("owner", 9);
        // Covers a count of 300, a null item, an item with an NBT tag and indexes up to 70.
        Slot[] slots = { new Slot(0, new ItemStack(h.cobble, 300, 0)), new Slot(1, new ItemStack(h.cobble, 5, 0)), new Slot(7, null),
            new Slot(35, tagged), new Slot(70, new ItemStack(h.stick, 2, 0)) };
        Slot[] read = PacketHelper.decodeSlots(new ByteArrayInputStream(PacketHelper.encodePlayerInventory(slots, null)), null);
        assertEquals(slots.length, read.length);
        for (Slot slot : slots)
        {
            boolean found = false;
            for (Slot other : read)
            {
                // Read slots may come back in any order; counts are compared here as well as
                // Slot.equals, and a null item only needs equals to match.
                found |= slot.equals(other) && (slot.getItem() == null || slot.getItem().field_77994_a == other.getItem().field_77994_a);
            }
            assertTrue(slot.toString(), found);
        }
    }
}
