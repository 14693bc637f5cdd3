/*
 * Curios accessory that can be equipped from use; this class only adds two tooltip lines and holds
 * no code for the speed or regeneration those lines state.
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
 * 海克斯科技饰品 - 移动速度增加40%，疾跑时缓慢回复炫意
 */
public class HextechXuanmuSpeedItem extends Item implements ICurioItem {
	
	public HextechXuanmuSpeedItem(Properties properties) {
		super(properties);
	}
	
	@Override
	public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
		// An unconditional true lets any use move it into a curio slot.
		return true;
	}
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("§a移动速度增加40%"));
		tooltip.add(Component.m_237113_("§a疾跑时缓慢回复炫意"));
	}
}
