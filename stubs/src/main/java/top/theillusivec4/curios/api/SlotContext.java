// Stand-in for Curios' SlotContext (Curios can't be had here): the slot type, wearer and index of a worn item.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index) {
}
