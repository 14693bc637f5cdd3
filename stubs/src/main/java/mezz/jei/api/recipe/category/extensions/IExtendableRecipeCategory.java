// Stand-in for JEI's IExtendableRecipeCategory (JEI can't be had here): takes an extension factory per recipe class.
package mezz.jei.api.recipe.category.extensions;

import java.util.function.Function;

public interface IExtendableRecipeCategory<T, W> {
    <R extends T> void addCategoryExtension(Class<? extends R> recipeClass, Function<R, ? extends W> extensionFactory);
}
