/*
 * Curios accessory that can be equipped from use; the class holds only a one-line tooltip and no
 * trading logic of its own.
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
 * 华馭股份证书 - 装备后与村民交易时获得随机贵金属
 */
public class HuayaSharesCertificateItem extends Item implements ICurioItem {
	
	public HuayaSharesCertificateItem(Properties properties) {
		super(properties);
	}
	
	@Override
	public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
		// True for every slot context and stack lets a plain use equip it.
		return true;
	}
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("§a与村民交易时获得随机贵金属"));
	}
}
