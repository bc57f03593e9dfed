// Stand-in for Minecraft's net.minecraft.client.particle.EffectRenderer, not the real one: no particles.
package net.minecraft.client.particle;

public class EffectRenderer
{
}
