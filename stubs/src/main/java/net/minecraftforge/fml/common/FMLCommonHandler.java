// Stand-in for Forge's net.minecraftforge.fml.common.FMLCommonHandler, not the real one: the host ticks its
// worlds and delivers their packets on one thread, so a task for a world's thread runs at once.
package net.minecraftforge.fml.common;

import net.minecraft.network.INetHandler;
import net.minecraft.util.IThreadListener;

public class FMLCommonHandler
{
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance()
    {
        return INSTANCE;
    }

    public IThreadListener getWorldThread(INetHandler handler)
    {
        return new IThreadListener()
        {
            @Override
            public void func_152344_a(Runnable task)
            {
                task.run();
            }
        };
    }
}
