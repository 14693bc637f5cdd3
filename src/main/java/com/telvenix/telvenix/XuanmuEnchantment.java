/*
 * Enchantment subclass whose getProtectChance gives 10 per level, so level 3 gives 30.
 */
package com.telvenix.telvenix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class XuanmuEnchantment extends Enchantment {
    public XuanmuEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }

    @Override
    public int m_6586_() {
        return 4; // 最大等级 IV
    }

    @Override
    public int m_6183_(int level) {
        return 10 + level * 8; // 最小附魔等级
    }

    @Override
    public int m_6175_(int level) {
        // Uses the superclass's m_6183_ rather than the override above, whose value for level 2 is
        // 26.
        return super.m_6183_(level) + 20; // 最大附魔等级
    }

    // 保护效果触发概率（每级+10%）
    public int getProtectChance(int level) {
        return level * 10;
    }
}
