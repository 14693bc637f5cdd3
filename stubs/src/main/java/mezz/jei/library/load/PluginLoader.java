// Stand-in for JEI's plugin loader (JEI can't be had here): runs a plugin's registration, keeps what it registered, and lays recipes out through the kept extensions.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.extensions.IExtendableRecipeCategory;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.recipe.category.extensions.vanilla.smithing.IExtendableSmithingRecipeCategory;
import mezz.jei.api.recipe.category.extensions.vanilla.smithing.ISmithingCategoryExtension;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipe;

public final class PluginLoader {
    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> itemStacks) {
            stacks.addAll(itemStacks);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
            stacks.add(itemStack);
            return this;
        }
    }

    public record Layout(int width, int height, List<Slot> slots) {
    }

    public static final Map<ResourceLocation, IModPlugin> PLUGINS = new LinkedHashMap<>();
    public static final Map<Class<?>, ISmithingCategoryExtension<?>> SMITHING = new LinkedHashMap<>();
    public static final Map<Class<?>, Function<?, ? extends ICraftingCategoryExtension>> CRAFTING = new LinkedHashMap<>();

    private static final IVanillaCategoryExtensionRegistration REGISTRATION = new IVanillaCategoryExtensionRegistration() {
        @Override
        public IExtendableSmithingRecipeCategory getSmithingCategory() {
            return new IExtendableSmithingRecipeCategory() {
                @Override
                public <R extends SmithingRecipe> void addExtension(Class<? extends R> recipeClass, ISmithingCategoryExtension<R> extension) {
                    SMITHING.put(recipeClass, extension);
                }
            };
        }

        @Override
        public IExtendableRecipeCategory<CraftingRecipe, ICraftingCategoryExtension> getCraftingCategory() {
            return new IExtendableRecipeCategory<>() {
                @Override
                public <R extends CraftingRecipe> void addCategoryExtension(Class<? extends R> recipeClass, Function<R, ? extends ICraftingCategoryExtension> extensionFactory) {
                    CRAFTING.put(recipeClass, extensionFactory);
                }
            };
        }
    };

    private static final ICraftingGridHelper GRID = new ICraftingGridHelper() {
        @Override
        public void createAndSetInputs(IRecipeLayoutBuilder builder, List<List<ItemStack>> inputs, int width, int height) {
            int w = width > 0 ? width : 3;
            for (int i = 0; i < inputs.size(); i++) {
                builder.addSlot(RecipeIngredientRole.INPUT, i % w * 18, i / w * 18).addItemStacks(inputs.get(i));
            }
        }

        @Override
        public void createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 94, 18).addItemStacks(outputs);
        }
    };

    public static void load(IModPlugin plugin) {
        PLUGINS.put(plugin.getPluginUid(), plugin);
        plugin.registerVanillaCategoryExtensions(REGISTRATION);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<Slot> layOutSmithing(SmithingRecipe recipe) {
        ISmithingCategoryExtension extension = find(SMITHING, recipe);
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            slots.add(new Slot(i < 3 ? RecipeIngredientRole.INPUT : RecipeIngredientRole.OUTPUT, i * 18, 0, new ArrayList<>()));
        }
        extension.setTemplate(recipe, (IRecipeSlotBuilder) slots.get(0));
        extension.setBase(recipe, (IRecipeSlotBuilder) slots.get(1));
        extension.setAddition(recipe, (IRecipeSlotBuilder) slots.get(2));
        extension.setOutput(recipe, (IRecipeSlotBuilder) slots.get(3));
        return slots;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Layout layOutCrafting(CraftingRecipe recipe) {
        ICraftingCategoryExtension extension = (ICraftingCategoryExtension) ((Function) find(CRAFTING, recipe)).apply(recipe);
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return slot;
        };
        // The extension is handed a focus group with nothing in it, so it sees no focused
        // ingredient, whereas JEI passes the focuses of the open recipe view.
        extension.setRecipe(builder, GRID, new IFocusGroup() {
        });
        return new Layout(extension.getWidth(), extension.getHeight(), slots);
    }

    private static <V> V find(Map<Class<?>, V> extensions, Object recipe) {
        for (Map.Entry<Class<?>, V> entry : extensions.entrySet()) {
            if (entry.getKey().isInstance(recipe)) {
                return entry.getValue();
            }
        }
        throw new IllegalArgumentException("no JEI extension for " + recipe.getClass());
    }
}
