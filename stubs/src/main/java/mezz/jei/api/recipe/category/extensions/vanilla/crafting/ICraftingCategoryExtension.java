// Stand-in for JEI's ICraftingCategoryExtension (JEI can't be had here): lays out a crafting recipe and gives its grid size.
package mezz.jei.api.recipe.category.extensions.vanilla.crafting;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;

public interface ICraftingCategoryExtension {
    void setRecipe(IRecipeLayoutBuilder builder, ICraftingGridHelper craftingGridHelper, IFocusGroup focuses);

    int getWidth();

    int getHeight();
}
