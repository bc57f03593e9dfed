/*
 * Sends one direction as a single byte and sets it as the barrel's facing when applied.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;

public class PacketFacing extends PacketBarrel
{
    /**
     * Package-private, and unset after the no-argument constructor until readPacket runs.
     */
    EnumFacing face;

    public PacketFacing()
    {
    }

    public PacketFacing(final EnumFacing face)
    {
        this.face = face;
    }

    @Override
    public void readPacket(final ByteBuf in)
    {
        this.face = EnumFacing.func_176731_b(in.readByte());
    }

    @Override
    public void writePacket(final ByteBuf out)
    {
        // The byte comes from func_176736_b and is mapped back with func_176731_b, so the two must
        // be inverses for the facing to survive the trip.
        out.writeByte(this.face.func_176736_b());
    }

    @Override
    public void applyChanges(final TileEntityBarrel tile, final EntityPlayer player)
    {
        tile.setFacing(this.face);
    }
}
