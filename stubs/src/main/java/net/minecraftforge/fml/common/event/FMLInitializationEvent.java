// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLInitializationEvent, not the real one.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent
{
}
