/*
 * A plain Item made a Curios curio; canEquipFromUse returns true for any slot context, so using it
 * can equip it into a curio slot.
 */
package com.telvenix.telvenix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class XuanmuPerformerItem extends Item implements ICurioItem {
    public XuanmuPerformerItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }
}
