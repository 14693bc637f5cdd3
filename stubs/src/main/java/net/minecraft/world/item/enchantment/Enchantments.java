// Stand-in for Minecraft's Enchantments (the game can't be had here): the vanilla enchantments the mod names, and a curse for the draws that skip curses, registered as minecraft:<name>.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment f_44965_ = register("protection", 4, Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR,
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
    public static final Enchantment f_44980_ = register("knockback", 2, Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON,
            EquipmentSlot.MAINHAND);
    public static final Enchantment f_44975_ = register("binding_curse", 1, Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEARABLE,
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);

    private static Enchantment register(String name, int maxLevel, Enchantment.Rarity rarity, EnchantmentCategory category,
            EquipmentSlot... slots) {
        // Each enchantment here keeps the base cost formulas, so protection at level 2 costs 21 to
        // 26, while the game's protection, knockback and binding curse override them.
        Enchantment enchantment = new Enchantment(rarity, category, slots) {
            @Override
            public int m_6586_() {
                return maxLevel;
            }

            @Override
            public boolean m_6589_() {
                return name.endsWith("_curse");
            }
        };
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", name), enchantment);
        return enchantment;
    }
}
