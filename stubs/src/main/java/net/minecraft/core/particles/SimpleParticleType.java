// Stand-in for Minecraft's SimpleParticleType (the game can't be had here): a particle without options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
