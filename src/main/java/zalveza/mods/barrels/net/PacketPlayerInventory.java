/*
 * Sends a list of player inventory slots and writes each slot's item into the receiving player's
 * main inventory. Encoding goes through PacketHelper. Any IOException is rethrown unchecked, so a
 * bad stream fails the whole packet.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;

import java.io.IOException;

import zalveza.mods.barrels.TileEntityBarrel;
import zalveza.mods.barrels.lib.Slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class PacketPlayerInventory extends PacketBarrel {

    private Slot[] playerSlots;

    public PacketPlayerInventory() {

    }

    public PacketPlayerInventory(Slot[] playerSlots) {
        this.playerSlots = playerSlots;
    }

    @Override
    public void readPacket(ByteBuf in) {
        try {
            // The decoded array replaces the field, so this packet must be read before
            // applyChanges runs.
            this.playerSlots = PacketHelper.decodeSlots(new ByteBufInputStream(in), null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writePacket(ByteBuf out) {
        try {
            out.writeBytes(PacketHelper.encodePlayerInventory(this.playerSlots, null));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void applyChanges(TileEntityBarrel tile, EntityPlayer player) {
        // Slots not listed in the packet keep their current stacks, and each slot index must fall
        // inside this array.
        ItemStack[] inv = player.field_71071_by.field_70462_a;
        for (Slot s : this.playerSlots) {
            // The slot's item, null included, overwrites whatever stack was at that index.
            inv[s.getSlot()] = s.getItem();
        }
    }

}
