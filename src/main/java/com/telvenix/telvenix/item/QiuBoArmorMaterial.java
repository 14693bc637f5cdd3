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

public class QiuBoArmorMaterial implements ArmorMaterial {

    public static final ArmorMaterial INSTANCE = new QiuBoArmorMaterial();

    /**
     * Both tables follow the declaration order of ArmorItem.Type, which is helmet, chestplate,
     * leggings, boots, so a chestplate gets 592 and 6; reordering either array moves values onto
     * the wrong piece.
     */
    private static final int[] DURABILITY = {407, 592, 555, 481};
    private static final int[] PROTECTION = {3, 6, 8, 3};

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
        return 15;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_42418_);
    }

    @Override
    public String m_6082_() {
        return "telvenix:qiu_bo_armor";
    }

    @Override
    public float m_6651_() {
        return 3.0f;
    }

    @Override
    public float m_6649_() {
        return 0.1f;
    }
}
