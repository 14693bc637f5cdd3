// Stand-in for Minecraft's CraftingContainer (the game can't be had here): the crafting grid's slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
}
