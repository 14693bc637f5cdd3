// Stand-in for Minecraft's SmithingRecipe (the game can't be had here): a recipe over the smithing slots (template, base, addition).
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface SmithingRecipe extends Recipe<Container> {
    boolean m_266166_(ItemStack stack);

    boolean m_266343_(ItemStack stack);

    boolean m_266253_(ItemStack stack);
}
