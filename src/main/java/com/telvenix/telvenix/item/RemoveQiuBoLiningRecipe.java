/*
 * Undoes the smithing recipe's lining flag through a shapeless crafting-grid recipe built in code.
 * Matching scans every slot and fails on any stray or duplicate item; assembly scans again for the
 * lined armor and returns it without the flag. The serializer ignores all data and returns the
 * shared instance.
 */
package com.telvenix.telvenix.item;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * Shapeless recipe that takes exactly one pair of shears plus exactly one lined armor piece, in
 * any slots, and strips the lining tag.
 */
public class RemoveQiuBoLiningRecipe implements CraftingRecipe {

    public static final RemoveQiuBoLiningRecipe INSTANCE = new RemoveQiuBoLiningRecipe();
    private static final ResourceLocation RECIPE_ID = new ResourceLocation("telvenix", "remove_qiubo_lining");

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        boolean hasShears = false;
        boolean hasLinedArmor = false;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            // Empty slots are skipped, so the two items may sit anywhere in the grid.
            if (stack.m_41619_()) continue;

            if (stack.m_150930_(Items.f_42574_)) {
                // A second pair fails the match at once, as does a second lined piece below.
                if (hasShears) return false;
                hasShears = true;
            } else if (isLinedArmor(stack)) {
                if (hasLinedArmor) return false;
                hasLinedArmor = true;
            } else {
                // Any other item, including armor without the flag, makes the whole grid invalid.
                return false;
            }
        }

        // Both must be present; a lone lined chestplate, or shears alone, does not match.
        return hasShears && hasLinedArmor;
    }

    /**
     * Requires an armor item whose tag holds the lining flag as true; a stack with no tag is not
     * lined.
     */
    public static boolean isLinedArmor(ItemStack stack) {
        if (!(stack.m_41720_() instanceof ArmorItem)) return false;
        return stack.m_41783_() != null && stack.m_41783_().m_128471_(QiuBoLiningSmithingRecipe.LINING_TAG);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        // Returns the first lined piece found; matching has already ensured there is exactly one.
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (isLinedArmor(stack)) {
                ItemStack result = stack.m_41777_();
                result.m_41749_(QiuBoLiningSmithingRecipe.LINING_TAG);
                // When removing the flag leaves the tag empty, the tag is cleared entirely, so a
                // piece with no other data comes out like one that was never lined.
                if (result.m_41783_() != null && result.m_41783_().m_128456_()) {
                    result.m_41751_(null);
                }
                return result;
            }
        }
        // Reached only when no lined armor is in the grid.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // The grid must have at least two slots, since the recipe needs two items.
        return width * height >= 2;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        // A fixed placeholder item stands for the output, because the real result depends on the
        // armor supplied.
        return new ItemStack(Items.f_42473_);
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return CraftingBookCategory.MISC;
    }

    @Override
    public ResourceLocation m_6423_() {
        return RECIPE_ID;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        // Registers as an ordinary crafting recipe, so crafting grids look it up.
        return RecipeType.f_44107_;
    }

    public static class Serializer implements RecipeSerializer<RemoveQiuBoLiningRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public RemoveQiuBoLiningRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return RemoveQiuBoLiningRecipe.INSTANCE;
        }

        @Override
        public RemoveQiuBoLiningRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            return RemoveQiuBoLiningRecipe.INSTANCE;
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, RemoveQiuBoLiningRecipe recipe) {
        }
    }
}
