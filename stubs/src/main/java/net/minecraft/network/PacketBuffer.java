// Stand-in for Minecraft's net.minecraft.network.PacketBuffer, not the real one: a netty ByteBuf over another one.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

public class PacketBuffer extends DuplicatedByteBuf
{
    public PacketBuffer(ByteBuf wrapped)
    {
        super(wrapped);
    }
}
