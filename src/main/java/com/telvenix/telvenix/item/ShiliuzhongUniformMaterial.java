/*
 * Supplies one shared armor material whose per-piece durability and protection come from
 * four-entry tables indexed by armor type, with fixed values for every other property.
 */
package com.telvenix.telvenix.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class ShiliuzhongUniformMaterial implements ArmorMaterial {

    public static final ArmorMaterial INSTANCE = new ShiliuzhongUniformMaterial();

    /**
     * Indexed in ArmorItem.Type order, helmet, chestplate, leggings, boots, so leggings get 225
     * and 5; both arrays must keep four entries in that order.
     */
    private static final int[] DURABILITY = {165, 240, 225, 195};
    private static final int[] PROTECTION = {2, 6, 5, 2};

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return DURABILITY[type.ordinal()];
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return PROTECTION[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return 9;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11678_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_41870_);
    }

    @Override
    public String m_6082_() {
        return "telvenix:shiliuzhong_uniform";
    }

    @Override
    public float m_6651_() {
        // Both of the remaining float properties are zero for this material.
        return 0.0f;
    }

    @Override
    public float m_6649_() {
        return 0.0f;
    }
}
