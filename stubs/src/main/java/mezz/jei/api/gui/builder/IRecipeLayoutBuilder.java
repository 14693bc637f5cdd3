// Stand-in for JEI's IRecipeLayoutBuilder (JEI can't be had here): adds slots with a role and position.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);
}
