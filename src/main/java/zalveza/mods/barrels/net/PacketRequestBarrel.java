/*
 * Sends the requesting player a full description of one barrel: its position, frames, facing, and
 * its item or an empty marker, plus map data when that item is a map.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.Barrels;
import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemMap;

public class PacketRequestBarrel extends PacketBarrel {

    /**
     * The request carries no payload.
     */
    @Override
    public void readPacket(ByteBuf in) {

    }

    @Override
    public void writePacket(ByteBuf out) {

    }

    @Override
    public void applyChanges(TileEntityBarrel tile, EntityPlayer player) {
        // Position, frames and facing are queued before the item entries, in that order.
        PacketQueue packet = new PacketQueue(new PacketCoordinate(tile.func_174877_v()), new PacketFrame(tile.getFrames()), new PacketFacing(tile.getFacing()));
        if (tile.getItem() == null)
            packet.addPacket(new PacketEmpty());
        else {
            packet.addPacket(new PacketItem(tile.getItem()));
            // The stack's damage value is passed along with the world, and for a map item it
            // selects which map is sent.
            if (tile.getItem().func_77973_b() instanceof ItemMap)
                packet.addPacket(new PacketMap(tile.func_145831_w(), tile.getItem().func_77952_i()));
        }
        // The reply goes only to the player who made the request.
        Barrels.getPacketHandler().sendPacket(packet, player);
    }

}
