/*
 * Reports which of four sides carry an item frame, packed into the low four bits of one byte. The
 * sending instance keeps real frame objects, while the receiver gets only the flags. When applied
 * on the receiver, new EntityItemFrame objects are built at the tile's position, one facing each
 * flagged side, each showing the barrel's item at count 1. In both cases the frames are copied
 * into the tile's frame array.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.TileEntityBarrel;
import zalveza.mods.barrels.lib.EntityItemFrame;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class PacketFrame extends PacketBarrel
{
    private EntityItemFrame[] frames;

    /**
     * Parallel to frames, true where a frame exists; the wire format holds exactly four entries.
     */
    private boolean[]         hasFrames;

    public PacketFrame()
    {
    }

    public PacketFrame(final EntityItemFrame[] frames)
    {
        this.frames = frames;
        this.hasFrames = new boolean[frames.length];
        for (int i = 0; i < frames.length; i++)
        {
            this.hasFrames[i] = this.frames[i] != null;
        }
    }

    @Override
    public void readPacket(final ByteBuf in)
    {
        this.hasFrames = new boolean[4];
        // Masking with 255 reads the byte as unsigned; e.g. 0b0101 means sides 0 and 2 have
        // frames.
        final int packed = in.readByte() & 255;
        this.hasFrames[0] = ((packed >> 0) & 1) != 0;
        this.hasFrames[1] = ((packed >> 1) & 1) != 0;
        this.hasFrames[2] = ((packed >> 2) & 1) != 0;
        this.hasFrames[3] = ((packed >> 3) & 1) != 0;
    }

    @Override
    public void writePacket(final ByteBuf out)
    {
        int packed = 0;
        // Reads indices 0 to 3, so hasFrames needs at least four entries or this throws.
        packed |= (this.hasFrames[0] ? 1 : 0) << 0;
        packed |= (this.hasFrames[1] ? 1 : 0) << 1;
        packed |= (this.hasFrames[2] ? 1 : 0) << 2;
        packed |= (this.hasFrames[3] ? 1 : 0) << 3;
        out.writeByte(packed);
    }

    @Override
    public void applyChanges(final TileEntityBarrel tile, final EntityPlayer player)
    {
        final ItemStack item = tile.getItem();
        if (item != null)
        {
            // Sets the count on the stack returned by getItem to 1 before it is placed in the
            // frames.
            item.field_77994_a = 1;
        }
        // frames is null only on an instance made with the no-argument constructor, i.e. the
        // receiver, so only there are frames rebuilt from the flags.
        if (this.frames == null)
        {
            this.frames = new EntityItemFrame[this.hasFrames.length];
            for (int i = 0; i < this.hasFrames.length; i++)
            {
                if (this.hasFrames[i])
                {
                    // Index i becomes a facing through func_176731_b, the same mapping
                    // PacketFacing uses for its byte.
                    this.frames[i] = new EntityItemFrame(tile.func_145831_w(), tile.func_174877_v(), EnumFacing.func_176731_b(i));
                    this.frames[i].func_82334_a(item);
                }
            }
        }
        for (int i = 0; i < this.frames.length; i++)
        {
            // Copies each entry, nulls included, into the tile's existing array, which must be at
            // least as long as frames.
            tile.getFrames()[i] = this.frames[i];
        }
    }
}
