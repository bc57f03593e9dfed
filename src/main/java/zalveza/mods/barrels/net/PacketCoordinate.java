/*
 * Carries only a block position, encoded and decoded through PacketHelper. Applying it changes
 * nothing, and the position is exposed through getPos instead.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;

public class PacketCoordinate extends PacketBarrel
{
    private BlockPos pos;

    /**
     * getPacketFromID calls this constructor, and readPacket then fills pos.
     */
    public PacketCoordinate()
    {
    }

    public PacketCoordinate(final BlockPos pos)
    {
        this.pos = pos;
    }

    @Override
    public void readPacket(final ByteBuf in)
    {
        this.pos = PacketHelper.decodeCoordinates(in);
    }

    @Override
    public void writePacket(final ByteBuf out)
    {
        // decodeCoordinates must consume exactly what encodeCoordinates produces, so later reads
        // stay aligned.
        out.writeBytes(PacketHelper.encodeCoordinates(this.pos));
    }

    public BlockPos getPos()
    {
        return this.pos;
    }

    @Override
    public void applyChanges(final TileEntityBarrel tile, final EntityPlayer player)
    {
    }
}
