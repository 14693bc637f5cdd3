// Stand-in for Curios' SlotResult (Curios can't be had here): a worn stack and its slot.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
