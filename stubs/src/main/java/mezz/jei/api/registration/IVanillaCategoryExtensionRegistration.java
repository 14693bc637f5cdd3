// Stand-in for JEI's IVanillaCategoryExtensionRegistration (JEI can't be had here): the smithing and crafting categories.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.category.extensions.IExtendableRecipeCategory;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.recipe.category.extensions.vanilla.smithing.IExtendableSmithingRecipeCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;

public interface IVanillaCategoryExtensionRegistration {
    IExtendableSmithingRecipeCategory getSmithingCategory();

    IExtendableRecipeCategory<CraftingRecipe, ICraftingCategoryExtension> getCraftingCategory();
}
