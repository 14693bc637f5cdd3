// Stand-in for JEI's IRecipeSlotBuilder (JEI can't be had here): a slot that takes item stacks.
package mezz.jei.api.gui.builder;

public interface IRecipeSlotBuilder extends IIngredientAcceptor<IRecipeSlotBuilder> {
}
