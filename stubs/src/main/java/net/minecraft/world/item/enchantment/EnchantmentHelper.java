// Stand-in for Minecraft's EnchantmentHelper (the game can't be had here): reads a stack's enchantment id -> level under "Enchantments".
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_() || !stack.m_41782_()) {
            return 0;
        }
        return stack.m_41783_().m_128469_("Enchantments").m_128451_(String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
    }
}
