// Stand-in for Minecraft's MobSpawnType (the game can't be had here): why a mob is spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL,
    SPAWNER,
    BREEDING,
    MOB_SUMMONED,
    CONVERSION,
    SPAWN_EGG,
    COMMAND,
    DISPENSER,
    BUCKET
}
