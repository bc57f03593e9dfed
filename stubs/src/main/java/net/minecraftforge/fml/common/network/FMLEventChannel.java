// Stand-in for Forge's net.minecraftforge.fml.common.network.FMLEventChannel, not the real one: a loopback
// between the local client and its integrated server. What is sent waits in one queue and is delivered
// when the host calls processPackets, as Minecraft handles packets between ticks: to the client as a
// ClientCustomPacketEvent, to the server as a ServerCustomPacketEvent from the local client's player.
package net.minecraftforge.fml.common.network;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class FMLEventChannel
{
    /** The connection of the server player that the local client plays; null without a local client. */
    public static NetHandlerPlayServer localConnection;

    private static final Queue<Object[]> pending = new ArrayDeque<Object[]>();

    private final String name;
    private final List<Object> listeners = new ArrayList<Object>();

    FMLEventChannel(String name)
    {
        this.name = name;
    }

    public void register(Object listener)
    {
        this.listeners.add(listener);
    }

    public void sendTo(FMLProxyPacket packet, EntityPlayerMP player)
    {
        if (localConnection != null && player.field_71135_a == localConnection)
        {
            pending.add(new Object[] { this, new FMLNetworkEvent.ClientCustomPacketEvent(packet) });
        }
    }

    public void sendToServer(FMLProxyPacket packet)
    {
        pending.add(new Object[] { this, new FMLNetworkEvent.ServerCustomPacketEvent(localConnection, packet) });
    }

    /** Delivers every packet waiting, and those that the deliveries send in turn. */
    public static void processPackets() throws ReflectiveOperationException
    {
        for (Object[] next = pending.poll(); next != null; next = pending.poll())
        {
            FMLEventChannel channel = (FMLEventChannel) next[0];
            for (Object listener : channel.listeners)
            {
                for (Method method : listener.getClass().getMethods())
                {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(next[1])
                        && ((FMLNetworkEvent.CustomPacketEvent<?>) next[1]).getPacket().channel().equals(channel.name))
                    {
                        method.invoke(listener, next[1]);
                    }
                }
            }
        }
    }
}
