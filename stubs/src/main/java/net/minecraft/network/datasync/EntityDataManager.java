// Stand-in for Minecraft's net.minecraft.network.datasync.EntityDataManager, not the real one: it keeps nothing.
package net.minecraft.network.datasync;

public class EntityDataManager
{
}
