// Stand-in for Minecraft's MobCategory (the game can't be had here): the spawn categories of the types made here.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    AMBIENT,
    MISC
}
