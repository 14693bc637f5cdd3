// Stand-in for Minecraft's Abilities (the game can't be had here): the instant-build (creative) flag.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
