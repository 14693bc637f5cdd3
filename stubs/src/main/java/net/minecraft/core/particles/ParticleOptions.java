// Stand-in for Minecraft's ParticleOptions (the game can't be had here): a particle to show; particles are no-ops.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
