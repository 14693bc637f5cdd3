/*
 * Curios accessory that can be equipped straight from use. Beyond that, the class only supplies a
 * tooltip describing a bonus and a conversion interaction, and it adds no behaviour for either.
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
 * 狗蛋
 * 装备后：开炫步时剩余炫意值提升至6
 */
public class GouDanItem extends Item implements ICurioItem {
    public GouDanItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        // Returning true for every slot context and stack lets a plain use put it into a curio
        // slot.
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§a开炫步时剩余炫意值提升至§d6"));
        // The empty component shows as a blank separator line between the two groups of text.
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§7Shift+右键狼 → 转化为结石狗"));
        tooltip.add(Component.m_237113_("§8结石狗会定时产出结石"));
    }
}
