// Stand-in for Minecraft's ParticleTypes (the game can't be had here): the particle constants the mod names, as plain markers.
package net.minecraft.core.particles;

/**
 * Unlike Minecraft, these constants are bare objects rather than registered particle types with
 * ids, so they differ only by identity.
 */
public final class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType();
    public static final SimpleParticleType f_123746_ = new SimpleParticleType();
    public static final SimpleParticleType f_123747_ = new SimpleParticleType();
    public static final SimpleParticleType f_123748_ = new SimpleParticleType();
    public static final SimpleParticleType f_123750_ = new SimpleParticleType();
    public static final SimpleParticleType f_123754_ = new SimpleParticleType();
    public static final SimpleParticleType f_123755_ = new SimpleParticleType();
    public static final SimpleParticleType f_123759_ = new SimpleParticleType();
    public static final SimpleParticleType f_123760_ = new SimpleParticleType();
    public static final SimpleParticleType f_123762_ = new SimpleParticleType();
    public static final SimpleParticleType f_123766_ = new SimpleParticleType();
    public static final SimpleParticleType f_123767_ = new SimpleParticleType();
    public static final SimpleParticleType f_123769_ = new SimpleParticleType();
    public static final SimpleParticleType f_123771_ = new SimpleParticleType();
    public static final SimpleParticleType f_123797_ = new SimpleParticleType();
    public static final SimpleParticleType f_123808_ = new SimpleParticleType();
    public static final SimpleParticleType f_123810_ = new SimpleParticleType();
    public static final SimpleParticleType f_123812_ = new SimpleParticleType();
    public static final SimpleParticleType f_123813_ = new SimpleParticleType();
    public static final SimpleParticleType f_123815_ = new SimpleParticleType();

    private ParticleTypes() {
    }
}
