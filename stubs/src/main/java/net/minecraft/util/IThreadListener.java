// Stand-in for Minecraft's net.minecraft.util.IThreadListener, not the real one.
package net.minecraft.util;

public interface IThreadListener
{
    void func_152344_a(Runnable task);
}
