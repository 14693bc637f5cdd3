// Stand-in for Minecraft's EnchantedBookItem (the game can't be had here): books keep enchantment id -> level under "StoredEnchantments".
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    public static void m_41153_(ItemStack book, EnchantmentInstance instance) {
        // Stores a compound of id to level; the game stores a list of entries, each with an id and
        // a lvl.
        CompoundTag stored = book.m_41784_().m_128469_("StoredEnchantments");
        String id = String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(instance.f_44947_));
        stored.m_128405_(id, Math.max(stored.m_128451_(id), instance.f_44948_));
        book.m_41783_().m_128365_("StoredEnchantments", stored);
    }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.f_42690_);
        m_41153_(book, instance);
        return book;
    }
}
