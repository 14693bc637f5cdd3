// Stand-in for Minecraft's DifficultyInstance (the game can't be had here): a type only.
package net.minecraft.world;

public class DifficultyInstance {
}
