// Stand-in for Minecraft's RecipeType (the game can't be had here): the recipe kinds the mod names.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>() {
        @Override
        public String toString() {
            return "crafting";
        }
    };
    RecipeType<SmithingRecipe> f_44113_ = new RecipeType<>() {
        @Override
        public String toString() {
            return "smithing";
        }
    };
}
