/*
 * Defines an accessory item through the Curios item interface that can be equipped straight from
 * use and otherwise only contributes fixed tooltip lines.
 */
package com.telvenix.telvenix.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * 龙胆饰品 - 开炫步时剩余炫意值提升至8
 */
public class LongDanItem extends Item implements ICurioItem {

    public LongDanItem(Properties properties) {
        super(properties);
    }

    /**
     * Returning true regardless of the slot context lets any use of the stack try to equip it into
     * an accessory slot.
     */
    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§a开炫步时剩余炫意值提升至§d8"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§7Shift+右键炫狗 → 停止产结石"));
    }
}
