/*
 * Sends a stack size as a four-byte int. When applied, it overwrites field_77994_a on the barrel's
 * current stack with that size.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class PacketCount extends PacketBarrel
{
    private int itemCount;

    public PacketCount()
    {
    }

    public PacketCount(final int itemCount)
    {
        this.itemCount = itemCount;
    }

    @Override
    public void readPacket(final ByteBuf in)
    {
        this.itemCount = in.readInt();
    }

    @Override
    public void writePacket(final ByteBuf out)
    {
        out.writeInt(this.itemCount);
    }

    @Override
    public void applyChanges(final TileEntityBarrel tile, final EntityPlayer player)
    {
        // Skipped when there is no tile or no raw item, so a count alone never creates a stack;
        // getItem is used only after that check.
        if ((tile != null) && (tile.getRawItem() != null))
        {
            final ItemStack s = tile.getItem();
            s.field_77994_a = this.itemCount;
            // The altered stack goes back through setItem rather than being left changed only in
            // place.
            tile.setItem(s);
        }
    }
}
