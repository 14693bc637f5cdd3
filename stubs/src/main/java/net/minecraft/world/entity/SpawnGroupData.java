// Stand-in for Minecraft's SpawnGroupData (the game can't be had here): data shared by a spawned group; no members.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
