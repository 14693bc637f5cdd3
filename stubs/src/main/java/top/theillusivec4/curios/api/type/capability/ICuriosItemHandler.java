// Stand-in for Curios' ICuriosItemHandler (Curios can't be had here): lookups over the items an entity wears.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);

    IItemHandlerModifiable getEquippedCurios();
}
