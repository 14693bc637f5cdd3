/*
 * Makes a curio that stacks to one and can be equipped by use from any slot context. It refuses a
 * second copy on the same wearer by scanning every equipped curio slot. Its tooltip is fixed
 * colored text.
 */
package com.telvenix.telvenix.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandlerModifiable;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class XuanmuGlassesItem extends Item implements ICurioItem {

    public XuanmuGlassesItem(Item.Properties properties) {
        // Capping the stack at one makes each worn copy a single item, which pairs with the
        // one-per-wearer check in canEquip.
        super(properties.m_41487_(1));
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        Optional<ICuriosItemHandler> curios = CuriosApi.getCuriosInventory(slotContext.entity()).resolve();
        // With no curios inventory there is nothing to scan, so equipping is allowed rather than
        // blocked.
        if (curios.isEmpty()) return true;
        IItemHandlerModifiable handler = curios.get().getEquippedCurios();
        for (int i = 0; i < handler.getSlots(); i++) {
            // Matching by instanceof also catches subclasses, so a copy in any slot blocks the
            // next one.
            if (handler.getStackInSlot(i).m_41720_() instanceof XuanmuGlassesItem) return false;
        }
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§a装备时：受到攻击有20%几率不失去炫意值"));
        tooltip.add(Component.m_237113_("§7可与炫目附魔效果叠加"));
    }
}
