// Stand-in for Minecraft's EnchantmentCategory (the game can't be had here): the category names in use.
package net.minecraft.world.item.enchantment;

public enum EnchantmentCategory {
    ARMOR,
    ARMOR_HEAD,
    WEAPON,
    WEARABLE
}
