/*
 * Runs a queue of barrel packets on the client by looking up the barrel tile entity at the queue's
 * position in the client world.
 */
package zalveza.mods.barrels.net;

import zalveza.mods.barrels.TileEntityBarrel;

import net.minecraft.client.Minecraft;
import net.minecraft.network.INetHandler;

public class PacketQueueClient extends PacketQueue {

    /**
     * Fetched once when the class loads and shared by every queue.
     */
    private static final Minecraft mc = Minecraft.func_71410_x();

    public PacketQueueClient() {
    }

    public PacketQueueClient(PacketBarrel... packets) {
        super(packets);
    }

    @Override
    public void func_148833_a(INetHandler handler) {
        TileEntityBarrel barrel = null;
        // With no position, or no tile entity there, nothing is applied.
        if (getPos() != null) {
            barrel = (TileEntityBarrel) mc.field_71441_e.func_175625_s(getPos());
        }
        if (barrel != null) {
            applyPacketChanges(barrel, mc.field_71439_g);
        }
    }
}
