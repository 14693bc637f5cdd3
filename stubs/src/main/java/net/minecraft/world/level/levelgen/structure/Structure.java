// Stand-in for Minecraft's Structure (the game can't be had here): a registered structure type, no generation.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
