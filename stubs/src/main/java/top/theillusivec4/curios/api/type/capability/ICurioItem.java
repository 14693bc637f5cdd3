// Stand-in for Curios' ICurioItem (Curios can't be had here): the equip checks and the worn tick, with their defaults.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    default void curioTick(SlotContext slotContext, ItemStack stack) {
    }
}
