// Stand-in for Minecraft's TransientCraftingContainer (the game can't be had here): a width x height grid, no menu.
package net.minecraft.world.inventory;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final ItemStack[] items;

    public TransientCraftingContainer(int width, int height) {
        items = new ItemStack[width * height];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
