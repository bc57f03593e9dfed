package zalveza.mods.barrels.net;

import io.netty.buffer.ByteBuf;

import zalveza.mods.barrels.Barrels;
import zalveza.mods.barrels.TileEntityBarrel;
import zalveza.mods.barrels.lib.Slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class PacketRequestSlots extends PacketBarrel {

    private Slot[] slots;

    public PacketRequestSlots() {
    }

    public PacketRequestSlots(Slot[] slots) {
        this.slots = slots;
    }

    @Override
    public void readPacket(ByteBuf in) {
        slots = new Slot[in.readInt()];
        for (int i = 0; i < slots.length; i++)
            slots[i] = new Slot(in.readByte());
    }

    @Override
    public void writePacket(ByteBuf out) {
        out.writeInt(slots.length);
        for (Slot slot : slots)
            out.writeByte(slot.getSlot());
    }

    @Override
    public void applyChanges(TileEntityBarrel tile, EntityPlayer player) {
        for (int i = 0; i < slots.length; i++)
            slots[i] = new Slot(slots[i].getSlot(), player.field_71071_by.field_70462_a[slots[i].getSlot()]);
        PacketQueue packet = new PacketQueueClient(new PacketCoordinate(tile.func_174877_v()),
            new PacketItem(tile.getItem()), new PacketCount(tile.getItem().field_77994_a),
            new PacketFrame(tile.getFrames()), new PacketPlayerInventory(slots));
        Barrels.getPacketHandler().sendPacket(packet, (EntityPlayerMP)player);
    }

}
