// Stand-in for JEI's IIngredientAcceptor (JEI can't be had here): takes item stacks for a slot.
package mezz.jei.api.gui.builder;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
    THIS addItemStacks(List<ItemStack> itemStacks);

    THIS addItemStack(ItemStack itemStack);
}
