// Stand-in for JEI's ICraftingGridHelper (JEI can't be had here): puts crafting inputs and outputs into a layout.
package mezz.jei.api.gui.ingredient;

import java.util.List;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import net.minecraft.world.item.ItemStack;

public interface ICraftingGridHelper {
    void createAndSetInputs(IRecipeLayoutBuilder builder, List<List<ItemStack>> inputs, int width, int height);

    void createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs);
}
