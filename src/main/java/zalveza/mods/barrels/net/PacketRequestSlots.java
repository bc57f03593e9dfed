/*
 * Asks for a set of the player's main inventory slots and carries them back. On the wire it is an
 * int count, then one byte per slot index. On the server, each index is checked and replaced with
 * a Slot holding the player's stack at that index. The reply goes only to that player and holds
 * the barrel's coordinate, its item or an empty marker, the count, the frames and the filled
 * slots.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.Barrels;
import zalveza.mods.barrels.TileEntityBarrel;
import zalveza.mods.barrels.lib.Slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class PacketRequestSlots extends PacketBarrel {

    private Slot[] slots;

    public PacketRequestSlots() {
    }

    public PacketRequestSlots(Slot[] slots) {
        this.slots = slots;
    }

    @Override
    public void readPacket(ByteBuf in) {
        int count = in.readInt();
        // Each slot takes one byte, so a count above the remaining bytes (5 with 3 left) or a
        // negative count is rejected before the array is allocated.
        if (count < 0 || count > in.readableBytes())
            throw new IllegalArgumentException("Slot count " + count + " with " + in.readableBytes() + " bytes left");
        slots = new Slot[count];
        for (int i = 0; i < slots.length; i++)
            slots[i] = new Slot(in.readByte());
    }

    @Override
    public void writePacket(ByteBuf out) {
        out.writeInt(slots.length);
        for (Slot slot : slots)
            out.writeByte(slot.getSlot());
    }

    @Override
    public void applyChanges(TileEntityBarrel tile, EntityPlayer player) {
        for (int i = 0; i < slots.length; i++) {
            // One out-of-range index, such as 36 or -1 against a 36-entry array, ends the method
            // with no reply, even though earlier entries have already been replaced.
            if (slots[i].getSlot() < 0 || slots[i].getSlot() >= player.field_71071_by.field_70462_a.length)
                return;
            slots[i] = new Slot(slots[i].getSlot(), player.field_71071_by.field_70462_a[slots[i].getSlot()]);
        }
        ItemStack item = tile.getItem();
        // An empty barrel is sent as a PacketEmpty with count 0; otherwise the count comes from
        // the item itself.
        PacketQueue packet = new PacketQueueClient(new PacketCoordinate(tile.func_174877_v()),
            item == null ? new PacketEmpty() : new PacketItem(item), new PacketCount(item == null ? 0 : item.field_77994_a),
            new PacketFrame(tile.getFrames()), new PacketPlayerInventory(slots));
        Barrels.getPacketHandler().sendPacket(packet, player);
    }

}
