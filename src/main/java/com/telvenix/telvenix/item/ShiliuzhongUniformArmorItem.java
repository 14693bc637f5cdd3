/*
 * Wraps the standard armor item with a two-line tooltip naming a full-set swimming passive;
 * material, slot type and properties come from the caller, and there is no other behaviour.
 */
package com.telvenix.telvenix.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ShiliuzhongUniformArmorItem extends ArmorItem {

    public ShiliuzhongUniformArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Lines are appended after whatever the list already holds.
        tooltip.add(Component.m_237113_("§7装备全套获得被动:"));
        tooltip.add(Component.m_237113_("§b【龙潜于渊】在水中时游泳速度翻倍"));
    }
}
