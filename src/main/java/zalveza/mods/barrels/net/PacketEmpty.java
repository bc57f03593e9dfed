/*
 * A packet with no body: nothing is written or read, and applying it clears the barrel's item by
 * setting it to null.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;

public class PacketEmpty extends PacketBarrel
{
    @Override
    public void readPacket(final ByteBuf in)
    {
    }

    @Override
    public void writePacket(final ByteBuf out)
    {
    }

    @Override
    public void applyChanges(final TileEntityBarrel tile, final EntityPlayer player)
    {
        tile.setItem(null);
    }
}
