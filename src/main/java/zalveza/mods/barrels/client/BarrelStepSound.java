package zalveza.mods.barrels.client;

import net.minecraft.block.SoundType;

/**
 * The barrel's sound type, built from another one. While a player digs, Minecraft's client plays the
 * hit sound at volume (getVolume() + 1) / 8; once ignoreNextCall(true) is set, the next getVolume()
 * answers -1, so a barrel being clicked rather than mined makes no hit sound
 */
public class BarrelStepSound extends SoundType
{
    private boolean ignoreNextCall;

    public BarrelStepSound(SoundType sound)
    {
        super(sound.func_185843_a(), sound.func_185847_b(), sound.func_185845_c(), sound.func_185844_d(), sound.func_185841_e(),
        		sound.func_185846_f(), sound.func_185842_g());
    }

    public void ignoreNextCall(boolean ignore)
    {
    	this.ignoreNextCall = ignore;
    }

    @Override
    public float func_185843_a()
    {
    	if (this.ignoreNextCall)
    	{
    		this.ignoreNextCall = false;
    		return -1.0F;
    	}
    	return super.func_185843_a();
    }
}
