// Stand-in for Minecraft's CraftingBookCategory (the game can't be had here): the category the mod names.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    MISC
}
