package zalveza.mods.barrels;

/**
 * What differs between the sides; a server draws nothing
 */
public class CommonProxy
{
    public void registerRenderers()
    {
    }
}
