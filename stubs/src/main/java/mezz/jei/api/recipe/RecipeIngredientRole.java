// Stand-in for JEI's RecipeIngredientRole (JEI can't be had here): input and output slots.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT,
    OUTPUT
}
