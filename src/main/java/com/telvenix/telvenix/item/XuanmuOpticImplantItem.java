/*
 * Defines a curio implant that stacks to one. While a player wears it, the server re-adds a status
 * effect on every tick. Only one copy is allowed per wearer, checked by scanning all equipped
 * curio slots before equipping. The tooltip shows fixed colored text.
 */
package com.telvenix.telvenix.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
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

public class XuanmuOpticImplantItem extends Item implements ICurioItem {

    public XuanmuOpticImplantItem(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        Optional<ICuriosItemHandler> curios = CuriosApi.getCuriosInventory(slotContext.entity()).resolve();
        // An entity without a curios inventory has no slots to check, so the equip is allowed.
        if (curios.isEmpty()) return true;
        IItemHandlerModifiable handler = curios.get().getEquippedCurios();
        for (int i = 0; i < handler.getSlots(); i++) {
            // Any equipped instance of this class, or of a subclass, in any slot blocks a further
            // copy.
            if (handler.getStackInSlot(i).m_41720_() instanceof XuanmuOpticImplantItem) return false;
        }
        return true;
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // Runs only for players and only on the server side, so the client never adds the effect
        // itself.
        if (slotContext.entity() instanceof Player player && !player.m_9236_().f_46443_) {
            // Re-added every tick with a 220-tick duration, so the effect never lapses while worn
            // and ends about 11 seconds after removal. It is not ambient, shows no particles and
            // shows its icon.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, false, false, true));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§a受到攻击时有30%几率不失去炫意值"));
        tooltip.add(Component.m_237113_("§a佩戴时获得夜视效果"));
    }
}
