/*
 * Packs block positions, inventory slot lists and NBT compounds into compact bytes and reads them
 * back. Integers are written low byte first with variable width, and getLength supplies the byte
 * count minus one, which is stored in two-bit header fields. encodePlayerInventory and decodeSlots
 * share one format and must change together. The decoder carries the last item forward, so a
 * repeated item costs only a slot byte and a count. writeNBT and readNBT form a second pair with
 * their own length prefix.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import zalveza.mods.barrels.TileEntityBarrel;
import zalveza.mods.barrels.lib.Slot;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class PacketHelper
{
    /**
     * The header's bits 0-1, 2-3 and 4-5 hold the extra byte counts of the three magnitudes. Bit
     * 64 marks a negative func_177958_n value and bit 128 a negative func_177952_p value;
     * func_177956_o gets no sign bit. Example: (300, 64, -5) has lengths 1, 0, 0, giving the bytes
     * 129, 44, 1, 64, 5.
     */
    public static byte[] encodeCoordinates(final BlockPos pos)
    {
        final int lengthX = PacketHelper.getLength(Math.abs(pos.func_177958_n()));
        final int lengthY = PacketHelper.getLength(Math.abs(pos.func_177956_o()));
        final int lengthZ = PacketHelper.getLength(Math.abs(pos.func_177952_p()));
        final byte[] buf = new byte[1 + lengthX + lengthY + lengthZ + 3];
        buf[0] = (byte) ((lengthX | (lengthY << 2) | (lengthZ << 4) | (pos.func_177958_n() < 0 ? 64 : 0) | (pos.func_177952_p() < 0 ? 128 : 0)));
        for (int i = 0; i <= lengthX; i++)
        {
            buf[1 + i] = (byte) (Math.abs(pos.func_177958_n()) >> (i * 8));
        }
        for (int i = 0; i <= lengthY; i++)
        {
            buf[2 + lengthX + i] = (byte) (Math.abs(pos.func_177956_o()) >> (i * 8));
        }
        for (int i = 0; i <= lengthZ; i++)
        {
            buf[3 + lengthX + lengthY + i] = (byte) (Math.abs(pos.func_177952_p()) >> (i * 8));
        }
        return buf;
    }

    /**
     * Reads the encodeCoordinates layout, 4 to 13 bytes, from the buffer's current position.
     * Magnitude bytes are masked with 255 because readByte is signed. The header needs no mask:
     * sign extension keeps bit 128 set.
     */
    public static BlockPos decodeCoordinates(final ByteBuf in)
    {
        int x = 0;
        int y = 0;
        int z = 0;
        final int packed = in.readByte();
        final int lengthX = (packed >> 0) & 3;
        final int lengthY = (packed >> 2) & 3;
        final int lengthZ = (packed >> 4) & 3;
        for (int i = 0; i <= lengthX; i++)
        {
            x |= (in.readByte() & 255) << (i * 8);
        }
        for (int i = 0; i <= lengthY; i++)
        {
            y |= (in.readByte() & 255) << (i * 8);
        }
        for (int i = 0; i <= lengthZ; i++)
        {
            z |= (in.readByte() & 255) << (i * 8);
        }
        if ((packed & 64) != 0)
        {
            x = -x;
        }
        if ((packed & 128) != 0)
        {
            z = -z;
        }
        return new BlockPos(x, y, z);
    }

    /**
     * Returns how many bytes beyond the first the set bits need: 0 up to 255, 1 up to 65535, 2 up
     * to 16777215, and 3 otherwise, including every negative int. For example, 300 gives 1.
     */
    public static int getLength(final int i)
    {
        if ((i & 0xFFFFFF00) == 0)
        {
            return 0;
        }
        if ((i & 0xFFFF0000) == 0)
        {
            return 1;
        }
        if ((i & 0xFF000000) == 0)
        {
            return 2;
        }
        return 3;
    }

    /**
     * Writes one entry per slot, and a null or empty array gives no bytes. Each pass takes the
     * first unwritten slot whose item isSame as def, or else the first unwritten slot. So slots
     * matching def come first in array order and skip type data, and decodeSlots must be given def
     * as startingItem.
     */
    public static byte[] encodePlayerInventory(final Slot[] slots, final ItemStack def) throws IOException
    {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        if ((slots != null) && (slots.length > 0))
        {
            int itemIDSize = 0;
            int itemMetadataSize = 0;
            int encoded = 0;
            final boolean[] encodedSlots = new boolean[slots.length];
            do
            {
                Slot slot = new Slot(-1, def);
                boolean itemDoesNotMatch = true;
                int slotIndex = -1;
                Slot goTo = null;
                for (int i = 0; i < slots.length; i++)
                {
                    if (!encodedSlots[i])
                    {
                        if (TileEntityBarrel.isSame(slots[i].getItem(), slot.getItem()))
                        {
                            slotIndex = i;
                            slot = slots[i];
                            itemDoesNotMatch = false;
                            break;
                        }
                        else if (goTo == null)
                        {
                            slotIndex = i;
                            goTo = slots[i];
                        }
                    }
                }
                if (itemDoesNotMatch)
                {
                    slot = goTo;
                }
                encoded += 1;
                if (slotIndex != -1)
                {
                    encodedSlots[slotIndex] = true;
                }
                // Bits 0-5 hold the index mod 64. Bit 64 means an extension byte follows; it is
                // needed past index 63 and on the last entry, whose extension carries the end
                // flag. Bit 128 means info follows; it is clear only for a def-matching slot whose
                // item is null or whose count fits one byte.
                data.write((slot.getSlot() & 63) | (((slot.getSlot() > 63) || (encoded >= slots.length)) ? 64 : 0) | ((!itemDoesNotMatch && ((slot.getItem() == null) || ((slot.getItem().field_77994_a & ~255) == 0))) ? 0 : 128));
                if ((slot.getSlot() > 63) || (encoded >= slots.length))
                {
                    // Index bits 6-12 go here, and bit 7 ends the list. Example: index 70 as the
                    // last entry gives the header 6|64 and the extension 1|128 = 129.
                    data.write(((slot.getSlot() >> 6) & 127) | (encoded >= slots.length ? 128 : 0));
                }
                if (itemDoesNotMatch || ((slot.getItem() != null) && ((slot.getItem().field_77994_a & ~255) != 0)))
                {
                    if (slot.getItem() != null)
                    {
                        final int slotItemID = Item.func_150891_b(slot.getItem().func_77973_b());
                        if ((slot.getItem().field_77994_a & ~255) != 0)
                        {
                            final int stackLen = PacketHelper.getLength(slot.getItem().field_77994_a);
                            // Large-count form: bits 0-1 give the count's extra bytes, bit 64
                            // marks this form, and bit 32 says a type byte follows. The count
                            // bytes come last.
                            data.write(stackLen | 64 | (itemDoesNotMatch ? 32 : 0));
                            if (itemDoesNotMatch)
                            {
                                itemIDSize = PacketHelper.getLength(slotItemID);
                                itemMetadataSize = PacketHelper.getLength(slot.getItem().func_77952_i());
                                // Type byte: bits 0-1 give the ID's extra bytes, bit 16 means
                                // metadata is zero and omitted, and bits 5-6 give the metadata's
                                // extra bytes. Bit 128 adds a tag with a two-byte big-endian
                                // length.
                                data.write(itemIDSize | (slot.getItem().func_77952_i() == 0 ? 16 : 0) | (itemMetadataSize << 5) | (slot.getItem().func_77978_p() == null ? 0 : 128));
                                for (int ii = 0; ii <= itemIDSize; ii++)
                                {
                                    data.write(slotItemID >> (ii * 8));
                                }
                                if (slot.getItem().func_77952_i() != 0)
                                {
                                    for (int ii = 0; ii <= itemMetadataSize; ii++)
                                    {
                                        data.write(slot.getItem().func_77952_i() >> (ii * 8));
                                    }
                                }
                                if (slot.getItem().func_77978_p() != null)
                                {
                                    final ByteArrayOutputStream mutable = new ByteArrayOutputStream();
                                    CompressedStreamTools.func_74799_a(slot.getItem().func_77978_p(), mutable);
                                    final byte[] buf = mutable.toByteArray();
                                    data.write(buf.length >> 8);
                                    data.write(buf.length);
                                    data.write(buf);
                                }
                            }
                            for (int ii = 0; ii <= stackLen; ii++)
                            {
                                data.write(slot.getItem().field_77994_a >> (ii * 8));
                            }
                        }
                        else
                        {
                            // When the count fits a byte, the type byte takes the info byte's
                            // place, and the single count byte is written at the end of the entry.
                            itemIDSize = PacketHelper.getLength(slotItemID);
                            itemMetadataSize = PacketHelper.getLength(slot.getItem().func_77952_i());
                            data.write(itemIDSize | (slot.getItem().func_77952_i() == 0 ? 16 : 0) | (itemMetadataSize << 5) | (slot.getItem().func_77978_p() == null ? 0 : 128));
                            for (int ii = 0; ii <= itemIDSize; ii++)
                            {
                                data.write(slotItemID >> (ii * 8));
                            }
                            if (slot.getItem().func_77952_i() != 0)
                            {
                                for (int ii = 0; ii <= itemMetadataSize; ii++)
                                {
                                    data.write(slot.getItem().func_77952_i() >> (ii * 8));
                                }
                            }
                            if (slot.getItem().func_77978_p() != null)
                            {
                                final ByteArrayOutputStream mutable = new ByteArrayOutputStream();
                                CompressedStreamTools.func_74799_a(slot.getItem().func_77978_p(), mutable);
                                final byte[] buf = mutable.toByteArray();
                                data.write(buf.length >> 8);
                                data.write(buf.length);
                                data.write(buf);
                            }
                        }
                    }
                    else
                    {
                        // 192 sets bits 64 and 128, which decodeSlots reads as an empty slot with
                        // no count.
                        data.write(192);
                    }
                }
                // Every non-null item whose count fits one byte ends with that byte, whether or
                // not type data came before it.
                if ((slot.getItem() != null) && ((slot.getItem().field_77994_a & ~255) == 0))
                {
                    data.write(slot.getItem().field_77994_a);
                }
            } while (encoded < slots.length);
        }
        return data.toByteArray();
    }

    /**
     * Reads entries until an extension byte carries the end flag, so the input must hold a whole
     * list. playerItem starts as startingItem and is replaced by each entry with type data.
     * Entries without info reuse it with only a new count byte.
     */
    public static Slot[] decodeSlots(final InputStream data, final ItemStack startingItem) throws IOException
    {
        int itemID = 0;
        int stacksize = 0;
        int metadata = 0;
        ItemStack playerItem = startingItem;
        final List<Slot> slots = new ArrayList<>();
        boolean end = false;
        do
        {
            int slot = data.read();
            int index = slot & 63;
            if ((slot & 64) != 0)
            {
                final int packed = data.read();
                index |= (packed & 127) << 6;
                if ((packed & 128) != 0)
                {
                    end = true;
                }
            }
            if ((slot & 128) != 0)
            {
                final int info = data.read();
                // Bit 64 clear means the info byte is itself a type byte. It is followed by the
                // ID, optional metadata, an optional tag and one count byte.
                if ((info & 64) == 0)
                {
                    itemID = 0;
                    metadata = 0;
                    for (int i = 0; i <= (info & 3); i++)
                    {
                        itemID |= data.read() << (i * 8);
                    }
                    if ((info & 16) == 0)
                    {
                        for (int i = 0; i <= ((info >> 5) & 3); i++)
                        {
                            metadata |= data.read() << (i * 8);
                        }
                    }
                    playerItem = new ItemStack(Item.func_150899_d(itemID), 0, metadata);
                    if ((info & 128) != 0)
                    {
                        final byte[] buf = new byte[(data.read() << 8) | data.read()];
                        data.read(buf);
                        playerItem.func_77982_d(CompressedStreamTools.func_74796_a(new ByteArrayInputStream(buf)));
                    }
                    if (playerItem != null)
                    {
                        stacksize = data.read();
                    }
                }
                else if ((info & 128) == 0)
                {
                    // Large-count form: if bit 32 is set, a type byte comes before the count
                    // bytes; otherwise the current item is kept.
                    if ((info & 32) != 0)
                    {
                        final int newInfo = data.read();
                        itemID = 0;
                        metadata = 0;
                        for (int i = 0; i <= (newInfo & 3); i++)
                        {
                            itemID |= data.read() << (i * 8);
                        }
                        if ((newInfo & 16) == 0)
                        {
                            for (int i = 0; i <= ((newInfo >> 5) & 3); i++)
                            {
                                metadata |= data.read() << (i * 8);
                            }
                        }
                        playerItem = new ItemStack(Item.func_150899_d(itemID), 0, metadata);
                        if ((newInfo & 128) != 0)
                        {
                            // The tag is written with a two byte length prefix
                            final byte[] buf = new byte[(data.read() << 8) | data.read()];
                            data.read(buf);
                            playerItem.func_77982_d(CompressedStreamTools.func_74796_a(new ByteArrayInputStream(buf)));
                        }
                    }
                    stacksize = 0;
                    for (int i = 0; i <= (info & 3); i++)
                    {
                        stacksize |= data.read() << (i * 8);
                    }
                }
                else
                {
                    // An empty slot also clears playerItem, so later entries without info stay
                    // empty until type data arrives.
                    playerItem = null;
                }
            }
            else if (playerItem != null)
            {
                // With no info, the current item gets a fresh one-byte count. If there is no
                // current item, nothing is read.
                stacksize = data.read();
            }
            if (playerItem != null)
            {
                final ItemStack temp = playerItem.func_77946_l();
                temp.field_77994_a = stacksize;
                slots.add(new Slot(index, temp));
            }
            else
            {
                slots.add(new Slot(index, null));
            }
        } while (!end);
        return slots.toArray(new Slot[slots.size()]);
    }

    /**
     * Writes the length low byte first, unlike the big-endian prefix inside slot data, and then
     * the compressed tag. IOException is rethrown unchecked.
     */
    public static void writeNBT(final ByteBuf out, final NBTTagCompound tag)
    {
        try
        {
            final ByteArrayOutputStream buf = new ByteArrayOutputStream();
            CompressedStreamTools.func_74799_a(tag, buf);
            final byte[] bbuf = buf.toByteArray();
            out.writeByte(bbuf.length & 255);
            out.writeByte((bbuf.length >> 8) & 255);
            out.writeBytes(bbuf);
        }
        catch (final IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads what writeNBT wrote: the length bytes 44 then 1 give 300, and that many bytes are
     * decompressed.
     */
    @SuppressWarnings("resource")
    public static NBTTagCompound readNBT(final ByteBuf in)
    {
        try
        {
            final byte[] buf = new byte[(in.readByte() & 255) | ((in.readByte() & 255) << 8)];
            in.readBytes(buf);
            return CompressedStreamTools.func_74796_a(new ByteArrayInputStream(buf));
        }
        catch (final IOException e)
        {
            throw new RuntimeException(e);
        }
    }
}
