// Stand-in for JEI's ISmithingCategoryExtension (JEI can't be had here): fills the template, base, addition and output slots.
package mezz.jei.api.recipe.category.extensions.vanilla.smithing;

import mezz.jei.api.gui.builder.IIngredientAcceptor;
import net.minecraft.world.item.crafting.SmithingRecipe;

public interface ISmithingCategoryExtension<R extends SmithingRecipe> {
    <T extends IIngredientAcceptor<T>> void setTemplate(R recipe, T ingredientAcceptor);

    <T extends IIngredientAcceptor<T>> void setBase(R recipe, T ingredientAcceptor);

    <T extends IIngredientAcceptor<T>> void setAddition(R recipe, T ingredientAcceptor);

    <T extends IIngredientAcceptor<T>> void setOutput(R recipe, T ingredientAcceptor);
}
