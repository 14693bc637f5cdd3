// Stand-in for Minecraft's ArmorMaterials (the game can't be had here): the vanilla materials of the stand-in's vanilla armour, by name only (no stats: durability 0, defence 0).
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    CHAIN("chainmail"),
    IRON("iron"),
    DIAMOND("diamond"),
    TURTLE("turtle");

    private final String name;

    ArmorMaterials(String name) {
        this.name = name;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return 0;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return 0;
    }

    @Override
    public int m_6646_() {
        return 0;
    }

    @Override
    public SoundEvent m_7344_() {
        return null;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_();
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return 0;
    }

    @Override
    public float m_6649_() {
        return 0;
    }
}
