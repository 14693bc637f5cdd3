// Stand-in for Minecraft's SoundType (the game can't be had here): the sound groups the mod names.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56758_ = new SoundType();
    public static final SoundType f_56736_ = new SoundType();
    public static final SoundType f_56742_ = new SoundType();
    public static final SoundType f_56743_ = new SoundType();
}
