// Stand-in for Forge's net.minecraftforge.fml.common.network.internal.FMLProxyPacket, not the real one.
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.network.PacketBuffer;

/**
 * Only pairs a channel name with a payload, unlike Forge's packet class.
 */
public class FMLProxyPacket
{
    private final String channel;
    private final PacketBuffer payload;

    public FMLProxyPacket(PacketBuffer payload, String channel)
    {
        this.channel = channel;
        this.payload = payload;
    }

    public String channel()
    {
        return this.channel;
    }

    public PacketBuffer payload()
    {
        return this.payload;
    }
}
