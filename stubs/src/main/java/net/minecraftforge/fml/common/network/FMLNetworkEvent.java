// Stand-in for Forge's net.minecraftforge.fml.common.network.FMLNetworkEvent, not the real one.
package net.minecraftforge.fml.common.network;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class FMLNetworkEvent<T extends INetHandler>
{
    private final T handler;

    FMLNetworkEvent(T handler)
    {
        this.handler = handler;
    }

    public T getHandler()
    {
        return this.handler;
    }

    public static class CustomPacketEvent<S extends INetHandler> extends FMLNetworkEvent<S>
    {
        private final FMLProxyPacket packet;

        CustomPacketEvent(S handler, FMLProxyPacket packet)
        {
            super(handler);
            this.packet = packet;
        }

        public FMLProxyPacket getPacket()
        {
            return this.packet;
        }
    }

    public static class ClientCustomPacketEvent extends CustomPacketEvent<INetHandler>
    {
        public ClientCustomPacketEvent(FMLProxyPacket packet)
        {
            // The handler is null in this stub, while in Forge this event carries the client's
            // play handler.
            super(null, packet);
        }
    }

    public static class ServerCustomPacketEvent extends CustomPacketEvent<NetHandlerPlayServer>
    {
        public ServerCustomPacketEvent(NetHandlerPlayServer handler, FMLProxyPacket packet)
        {
            super(handler, packet);
        }
    }
}
