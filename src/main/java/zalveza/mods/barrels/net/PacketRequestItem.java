/*
 * Answers a request for a barrel's contents by sending back its position with either its item or
 * an empty marker.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.Barrels;
import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;

public class PacketRequestItem extends PacketBarrel {

    /**
     * The request has no payload.
     */
    @Override
    public void readPacket(ByteBuf in) {

    }

    @Override
    public void writePacket(ByteBuf out) {

    }

    @Override
    public void applyChanges(TileEntityBarrel tile, EntityPlayer player) {
        PacketQueue packet = new PacketQueue(new PacketCoordinate(tile.func_174877_v()));
        // A null item is sent as PacketEmpty rather than as an item packet.
        if (tile.getItem() == null)
            packet.addPacket(new PacketEmpty());
        else
            packet.addPacket(new PacketItem(tile.getItem()));
        Barrels.getPacketHandler().sendPacket(packet, player);
    }

}
