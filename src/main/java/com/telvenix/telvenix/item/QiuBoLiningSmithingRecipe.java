/*
 * Implements a smithing recipe built in code that marks an armor piece with a boolean lining flag
 * when one of the four QiuBo pieces sits in the addition slot. Matching rejects empty inputs,
 * non-armor bases and bases that already carry the flag, so a piece is lined at most once. The
 * serializer ignores JSON and network data and returns the shared instance.
 */
package com.telvenix.telvenix.item;

import com.google.gson.JsonObject;
import com.telvenix.telvenix.TelveNixMod;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;

public class QiuBoLiningSmithingRecipe implements SmithingRecipe {

    public static final QiuBoLiningSmithingRecipe INSTANCE = new QiuBoLiningSmithingRecipe();
    private static final ResourceLocation RECIPE_ID = new ResourceLocation("telvenix", "qiubo_suit_lining");
    /**
     * The removal recipe reads and strips this same key, so renaming it leaves already lined items
     * carrying a key neither recipe recognises.
     */
    public static final String LINING_TAG = "qiubo_suit_lining";

    @Override
    public boolean m_5818_(Container container, Level level) {
        // Slot 1 is the base and slot 2 the addition; slot 0 is never read, so its contents do not
        // affect the match.
        ItemStack baseStack = container.m_8020_(1);
        ItemStack addStack = container.m_8020_(2);

        if (baseStack.m_41619_() || addStack.m_41619_()) return false;

        if (!(baseStack.m_41720_() instanceof ArmorItem)) return false;

        // The null check comes first because a stack may have no tag; a stack without the key
        // counts as unlined.
        if (baseStack.m_41783_() != null && baseStack.m_41783_().m_128471_(LINING_TAG)) return false;

        // The addition's piece type is never compared with the base's, so boots can line a helmet.
        return isQiuBoPiece(addStack);
    }

    public static boolean isQiuBoPiece(ItemStack addition) {
        return addition.m_150930_(TelveNixMod.QIU_BO_HELMET.get())
                || addition.m_150930_(TelveNixMod.QIU_BO_CHESTPLATE.get())
                || addition.m_150930_(TelveNixMod.QIU_BO_LEGGINGS.get())
                || addition.m_150930_(TelveNixMod.QIU_BO_BOOTS.get());
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The result comes from the base stack in slot 1 and then gets the flag set to true, which
        // is what makes later matches refuse it.
        ItemStack result = container.m_8020_(1).m_41777_();
        result.m_41784_().m_128379_(LINING_TAG, true);
        return result;
    }

    @Override
    public boolean m_266166_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_266343_(ItemStack stack) {
        return stack.m_41720_() instanceof ArmorItem;
    }

    @Override
    public boolean m_266253_(ItemStack stack) {
        return isQiuBoPiece(stack);
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        // The displayed result is a fixed item carrying the flag, because the real output depends
        // on whichever armor is in the base slot.
        ItemStack result = new ItemStack(Items.f_42473_);
        result.m_41784_().m_128379_(LINING_TAG, true);
        return result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return RECIPE_ID;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44113_;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    /**
     * Every read returns the one shared instance and writing sends nothing, so the recipe id and
     * any JSON fields have no effect.
     */
    public static class Serializer implements RecipeSerializer<QiuBoLiningSmithingRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public QiuBoLiningSmithingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return QiuBoLiningSmithingRecipe.INSTANCE;
        }

        @Override
        public QiuBoLiningSmithingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            return QiuBoLiningSmithingRecipe.INSTANCE;
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, QiuBoLiningSmithingRecipe recipe) {
        }
    }
}
