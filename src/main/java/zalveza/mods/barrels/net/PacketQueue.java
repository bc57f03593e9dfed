/*
 * Bundles several PacketBarrel messages into one frame that works both as a plain Packet and as a
 * Forge IMessage. Each packet goes on the wire as its id byte followed by its own payload, with no
 * count, so reading runs until the buffer is empty and rebuilds each packet through
 * PacketBarrel.getPacketFromID. A PacketCoordinate sets the position that locates the barrel. On
 * the server, func_148833_a finds the barrel at that position and applies only the request packets
 * for the sending player, while applyPacketChanges applies every packet without filtering.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class PacketQueue implements Packet, IMessage {

    private BlockPos pos;
    private final List<PacketBarrel> packets;

    public PacketQueue() {
        this.packets = new ArrayList<PacketBarrel>(1);
    }

    public PacketQueue(PacketBarrel... packets) {
        this.packets = new ArrayList<PacketBarrel>(packets.length);
        for (PacketBarrel pb : packets)
            addPacket(pb);
    }

    public void addPacket(PacketBarrel packet) {
        // A coordinate packet is accepted only into an empty queue, so it can only come first and
        // only once; adding one after a PacketItem throws. The varargs constructor goes through
        // this check in argument order.
        if (packet instanceof PacketCoordinate && !packets.isEmpty()) //Coordinate packet isnt first packet
            throw new IllegalArgumentException("already contains a coordinate packet!");
        packets.add(packet);
    }

    @Override
    public void func_148837_a(PacketBuffer buf) throws IOException {
        fromBytes(buf);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        PacketBarrel pb;
        // Clearing lets one instance be decoded again without keeping packets from an earlier
        // frame.
        packets.clear();
        // Every readPacket must consume exactly its own bytes, or the next id byte is read from
        // the wrong place.
        while (buf.isReadable()) {
            pb = PacketBarrel.getPacketFromID(buf.readByte());
            pb.readPacket(buf);
            // No position check is made here, so if the bytes hold several coordinate packets, the
            // last one read sets pos.
            if (pb instanceof PacketCoordinate)
                pos = ((PacketCoordinate) pb).getPos();
            packets.add(pb);
        }
    }

    @Override
    public void func_148840_b(PacketBuffer buf) throws IOException {
        // Any failure is printed and then rethrown as an unchecked RuntimeException rather than as
        // the declared IOException.
        try {
            toBytes(buf);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        for (PacketBarrel pb : packets) {
            buf.writeByte(pb.getID());
            pb.writePacket(buf);
        }
    }

    /**
     * pos is set only in fromBytes, so it is null for a queue built locally or for a frame that
     * had no coordinate packet.
     */
    public BlockPos getPos() {
        return pos;
    }

    public void applyPacketChanges(TileEntityBarrel barrel, EntityPlayer player) {
        for (PacketBarrel pb : packets)
            pb.applyChanges(barrel, player);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + packets.toString();
    }

    @Override
    public void func_148833_a(INetHandler handler) {
        // This handler must be the server play handler; any other type fails the cast with a
        // ClassCastException.
        NetHandlerPlayServer netHandler = (NetHandlerPlayServer) handler;
        TileEntityBarrel barrel = null;
        if (getPos() != null && netHandler.field_147369_b.field_70170_p.func_175667_e(getPos())) {
            // A tile entity at pos that is not a barrel fails this cast, while a null tile entity
            // leaves barrel null.
            barrel = (TileEntityBarrel) netHandler.field_147369_b.field_70170_p.func_175625_s(getPos());
        }
        // Without a barrel, the whole queue is dropped.
        if (barrel != null) {
            // A client only asks: what changes a barrel or an inventory comes from the server
            for (PacketBarrel pb : packets)
                if (pb instanceof PacketRequestBarrel || pb instanceof PacketRequestItem || pb instanceof PacketRequestMap || pb instanceof PacketRequestSlots)
                    pb.applyChanges(barrel, netHandler.field_147369_b);
        }
    }
}
