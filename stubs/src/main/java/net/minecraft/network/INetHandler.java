// Stand-in for Minecraft's net.minecraft.network.INetHandler, not the real one.
package net.minecraft.network;

public interface INetHandler
{
}
