/*
 * Base for barrel network messages. Each subclass writes its fields to a Netty ByteBuf, reads them
 * back on the other side, and then applies them to a TileEntityBarrel. A shared static list
 * doubles as the id table: a packet's id is its class's position in that list. The receiver builds
 * a fresh instance from that position by reflection, and readPacket fills it before applyChanges
 * runs.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;

abstract public class PacketBarrel
{
    /**
     * List order is the wire id, filled once by the static block when the class initialises.
     */
    private static final List<Class<? extends PacketBarrel>> register = new ArrayList<>();

    public abstract void readPacket(ByteBuf in);

    public abstract void writePacket(ByteBuf out);

    public abstract void applyChanges(TileEntityBarrel tile, EntityPlayer player);

    public final byte getID()
    {
        // Looks up this class's position, e.g. PacketCount, registered third, gets id 2.
        return (byte) PacketBarrel.register.indexOf(this.getClass());
    }

    public static PacketBarrel getPacketFromID(final byte id)
    {
        try
        {
            // Needs a public no-argument constructor on every registered class. A reflection
            // failure or an id past the end of the list is rethrown as an unchecked
            // RuntimeException.
            return PacketBarrel.register.get(id).newInstance();
        }
        catch (final Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void registerPacketClass(final Class<? extends PacketBarrel> packet)
    {
        // Appends, so a new class takes the next free id after those already registered.
        PacketBarrel.register.add(packet);
    }

    static
    {
        // Notes:
        // Never change the order, only add!
        // Since packets are identified by their index.
        // Client and Server have to be the same.
        PacketBarrel.registerPacketClass(PacketCoordinate.class);
        PacketBarrel.registerPacketClass(PacketEmpty.class);
        PacketBarrel.registerPacketClass(PacketCount.class);
        PacketBarrel.registerPacketClass(PacketFrame.class);
        PacketBarrel.registerPacketClass(PacketItem.class);
        PacketBarrel.registerPacketClass(PacketFacing.class);
        PacketBarrel.registerPacketClass(PacketMap.class);
        PacketBarrel.registerPacketClass(PacketMetadata.class);
        PacketBarrel.registerPacketClass(PacketPlayerInventory.class);
        PacketBarrel.registerPacketClass(PacketRequestItem.class);
        PacketBarrel.registerPacketClass(PacketRequestMap.class);
        PacketBarrel.registerPacketClass(PacketRequestBarrel.class);
        PacketBarrel.registerPacketClass(PacketRequestSlots.class);
    }
}
