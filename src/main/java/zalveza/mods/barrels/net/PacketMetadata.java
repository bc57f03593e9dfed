/*
 * Carries one variant number for a barrel and, when applied, replaces the barrel's block with the
 * active barrel block set to the matching variant. The number is written as a single byte, so
 * values from 0 to 127 read back unchanged.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.Barrels;
import zalveza.mods.barrels.BlockBarrel;
import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.entity.player.EntityPlayer;

public class PacketMetadata extends PacketBarrel {

    private int metadata;

    public PacketMetadata() {

    }

    public PacketMetadata(int metadata) {
        this.metadata = metadata;
    }

    @Override
    public void readPacket(ByteBuf in) {
        // readByte is signed, so a written 200 would read back as -56.
        this.metadata = in.readByte();
    }

    @Override
    public void writePacket(ByteBuf out) {
        out.writeByte(this.metadata);
    }

    @Override
    public void applyChanges(TileEntityBarrel tile, EntityPlayer player) {
        // Sets the block state at the tile's own position, taking the active block's default state
        // and overriding only its VARIANT property.
        tile.func_145831_w().func_175656_a(tile.func_174877_v(), Barrels.getActiveBlock().func_176223_P().func_177226_a(BlockBarrel.VARIANT, BlockBarrel.Type.fromMetadata(metadata)));
    }

}
