/*
 * Asks the server for the map shown in a barrel and carries no payload. On apply, the barrel's raw
 * item supplies the map id, and if that map exists, the requesting player is sent a client queue
 * holding the barrel's coordinate and a PacketMap.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.Barrels;
import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.storage.MapData;

public class PacketRequestMap extends PacketBarrel {

    /**
     * No payload; the id byte that PacketQueue writes before it is enough.
     */
    @Override
    public void readPacket(ByteBuf in) {

    }

    @Override
    public void writePacket(ByteBuf out) {

    }

    @Override
    public void applyChanges(TileEntityBarrel tile, EntityPlayer player) {
        // A missing raw item or a missing map leaves map null, and then no reply is sent.
        MapData map = tile.getRawItem() == null ? null : (MapData) tile.func_145831_w().func_72943_a(MapData.class, "map_" + tile.getRawItem().func_77960_j());
        if (map != null)
            Barrels.getPacketHandler().sendPacket(new PacketQueueClient(new PacketCoordinate(tile.func_174877_v()), new PacketMap(map, tile.getRawItem().func_77960_j())), player);
    }

}
