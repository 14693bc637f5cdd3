// Stand-in for Minecraft's CraftingRecipe (the game can't be had here): a recipe over a crafting grid, with its book category.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    CraftingBookCategory m_245232_();
}
