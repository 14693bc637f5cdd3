// Stand-in for Minecraft's StructureProcessorList (the game can't be had here): a type only, no processors.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureProcessorList {
}
