/*
 * On server-side use, draws three random non-curse enchantments from the registry, each with a
 * random level. Each goes on a new enchanted book, the books are given to the player, and one bag
 * is consumed.
 */
package com.telvenix.telvenix.item;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 御含的包：右键使用，从注册表中随机三个非诅咒附魔（可能重复），生成三本附魔书
 */
public class YuHanBagItem extends Item {

    public YuHanBagItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        // 获取所有非诅咒附魔
        List<Enchantment> allEnchants = ForgeRegistries.ENCHANTMENTS.getValues().stream()
                .filter(e -> e != null && !e.m_6589_())
                .collect(Collectors.toList());

        // With fewer than three candidates the use still reports success, but gives nothing and
        // keeps the bag.
        if (allEnchants.size() < 3) {
            return InteractionResultHolder.m_19090_(stack);
        }

        // 随机3个附魔，等级在 1 到最大等级之间
        for (int i = 0; i < 3; i++) {
            // Each pick is an independent uniform index, so the same enchantment can come up more
            // than once.
            Enchantment enchant = allEnchants.get(level.f_46441_.m_188503_(allEnchants.size()));
            int maxLevel = enchant.m_6586_();
            // nextInt(max) gives 0 to max-1, so adding 1 yields 1 to max: a maximum of 5 gives
            // levels 1 through 5.
            int levelNum = 1 + level.f_46441_.m_188503_(maxLevel);

            ItemStack book = new ItemStack(Items.f_42690_);
            EnchantedBookItem.m_41153_(book, new EnchantmentInstance(enchant, levelNum));

            // A book that does not fit in the inventory is dropped at the player.
            if (!player.m_150109_().m_36054_(book)) {
                player.m_36176_(book, false);
            }
        }

        // The bag is used up only after all three books have been handed out.
        stack.m_41774_(1);
        player.m_213846_(Component.m_237113_("§a你从书包里翻出了三本附魔书！"));

        return InteractionResultHolder.m_19090_(stack);
    }
}
