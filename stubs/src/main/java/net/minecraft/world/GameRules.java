// Stand-in for Minecraft's net.minecraft.world.GameRules, not the real one: the rules at their defaults.
package net.minecraft.world;

public class GameRules
{
    public boolean func_82766_b(String name)
    {
        return "doTileDrops".equals(name);
    }
}
