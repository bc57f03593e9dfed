/*
 * Serialises a whole item stack as a header byte, a count of one to four bytes, two ints for the
 * item id and func_77960_j, and optional NBT through PacketHelper. Applying it replaces the
 * barrel's item with the decoded stack.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class PacketItem extends PacketBarrel
{
    private ItemStack item;

    public PacketItem()
    {
    }

    public PacketItem(final ItemStack item)
    {
        this.item = item;
        if (item == null)
        {
            // Rejects a null stack at construction because writePacket dereferences it
            // unconditionally.
            throw new NullPointerException();
        }
    }

    @Override
    public void readPacket(final ByteBuf in)
    {
        // In the header, bits 0 to 1 hold the number of count bytes minus one, and bit 7 marks
        // that NBT follows.
        final int packed = in.readByte();
        int count = 0;
        for (int i = 0; i <= (packed & 3); i++)
        {
            // Count bytes arrive low byte first; e.g. low bits 1 mean two bytes, and 0x2C then
            // 0x01 give 300.
            count |= ((in.readByte() & 255) << (i * 8));
        }
        // The id int and then the second int are read in the order writePacket wrote them.
        this.item = new ItemStack(Item.func_150899_d(in.readInt()), count, in.readInt());
        if ((packed & 128) != 0)
        {
            this.item.func_77982_d(PacketHelper.readNBT(in));
        }
    }

    @Override
    public void writePacket(final ByteBuf out)
    {
        // The result of getLength is ORed into the header and also used as the last byte index.
        // Because readPacket masks it with 3, only values 0 to 3 round-trip.
        final int length = PacketHelper.getLength(this.item.field_77994_a);
        out.writeByte((this.item.func_77978_p() == null ? 0 : 128) | length);
        for (int i = 0; i <= length; i++)
        {
            out.writeByte((this.item.field_77994_a >> (i * 8)) & 255);
        }
        out.writeInt(Item.func_150891_b(this.item.func_77973_b()));
        out.writeInt(this.item.func_77960_j());
        if (this.item.func_77978_p() != null)
        {
            PacketHelper.writeNBT(out, this.item.func_77978_p());
        }
    }

    @Override
    public void applyChanges(final TileEntityBarrel tile, final EntityPlayer player)
    {
        tile.setItem(this.item);
    }
}
