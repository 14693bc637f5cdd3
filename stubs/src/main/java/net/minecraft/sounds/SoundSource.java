// Stand-in for Minecraft's SoundSource (the game can't be had here): sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    RECORDS,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS
}
