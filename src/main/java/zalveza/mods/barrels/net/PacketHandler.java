/*
 * Turns a PacketQueue into an FMLProxyPacket on the "barrels" event-driven channel and sends it to
 * one player, to each player near a block, or to the server. Arriving payloads are read into a
 * PacketQueue on the server or a PacketQueueClient on the client. Each is then applied with the
 * receiving net handler, on that handler's world thread. Constructing an instance creates the
 * channel and registers this object, so the two receive methods fire only once an instance exists.
 */
package zalveza.mods.barrels.net;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

/**
 * Sends the barrel packet queues on the mod's channel and hands on what arrives
 */
public class PacketHandler
{
    public static final String CHANNEL = "barrels";

    /* Players that far from a barrel are not told of its changes */
    private static final double RANGE = 64;

    private final FMLEventChannel channel;

    public PacketHandler()
    {
        this.channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(CHANNEL);
        // Registering this instance routes ServerCustomPacketEvent and ClientCustomPacketEvent to
        // the two @SubscribeEvent methods below.
        this.channel.register(this);
    }

    private static FMLProxyPacket toProxyPacket(PacketQueue packet)
    {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        try
        {
            packet.func_148840_b(buf);
        }
        catch (IOException e)
        {
            // A write failure becomes an unchecked exception, so callers of the send methods need
            // not handle IOException.
            throw new RuntimeException(e);
        }
        return new FMLProxyPacket(buf, CHANNEL);
    }

    public void sendPacket(PacketQueue packet, EntityPlayer player)
    {
        // The cast needs a server-side player; a plain client EntityPlayer here throws
        // ClassCastException.
        this.channel.sendTo(toProxyPacket(packet), (EntityPlayerMP) player);
    }

    public void sendPacket(BlockPos pos, World world, PacketQueue packet)
    {
        sendPacket(pos, world, packet, new EntityPlayer[0]);
    }

    public void sendPacket(BlockPos pos, World world, PacketQueue packet, EntityPlayer[] except)
    {
        for (EntityPlayer player : world.field_73010_i)
        {
            // Compares squared distances, so no square root is taken: at 64 blocks a player still
            // gets the packet, at 64.1 not. The except list is matched with equals, and an empty
            // array leaves out nobody.
            if (player.func_174818_b(pos) <= RANGE * RANGE && !Arrays.asList(except).contains(player))
            {
                sendPacket(packet, player);
            }
        }
    }

    public void sendPacketToServer(PacketQueue packet)
    {
        this.channel.sendToServer(toProxyPacket(packet));
    }

    /* Packets arrive on the network thread: the queue is applied on the thread of its world */
    private static void apply(final PacketQueue packet, final INetHandler handler)
    {
        FMLCommonHandler.instance().getWorldThread(handler).func_152344_a(new Runnable()
        {
            @Override
            public void run()
            {
                packet.func_148833_a(handler);
            }
        });
    }

    @SubscribeEvent
    public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) throws IOException
    {
        PacketQueue packet = new PacketQueue();
        packet.func_148837_a(event.getPacket().payload());
        apply(packet, event.getHandler());
    }

    @SubscribeEvent
    public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) throws IOException
    {
        // The client parses the payload into the PacketQueueClient subclass, while the server uses
        // the base PacketQueue.
        PacketQueue packet = new PacketQueueClient();
        packet.func_148837_a(event.getPacket().payload());
        apply(packet, event.getHandler());
    }
}
