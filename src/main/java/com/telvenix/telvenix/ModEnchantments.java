/*
 * Registers a single enchantment, telvenix:xuanmu, built by XuanmuEnchantment from this same
 * package with uncommon rarity, the head armour category and the HEAD slot.
 */
package com.telvenix.telvenix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "telvenix");

    /**
     * A new slot array is created each time the supplier runs, so the enchantment does not share
     * it with other code.
     */
    public static final RegistryObject<Enchantment> XUANMU =
            ENCHANTMENTS.register("xuanmu", () -> new XuanmuEnchantment(
                    Enchantment.Rarity.UNCOMMON,
                    EnchantmentCategory.ARMOR_HEAD,
                    new EquipmentSlot[]{EquipmentSlot.HEAD}
            ));
}
