// Stand-in for Curios' CuriosApi (Curios can't be had here): the worn-items inventory of an entity.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosApi {
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        ICuriosItemHandler inventory = Curios.inventory(entity);
        return inventory == null ? LazyOptional.empty() : LazyOptional.of(() -> inventory);
    }
}
