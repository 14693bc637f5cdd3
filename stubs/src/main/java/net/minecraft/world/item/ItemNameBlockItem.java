// Stand-in for Minecraft's ItemNameBlockItem (the game can't be had here): a BlockItem named as an item.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemNameBlockItem extends BlockItem {
    public ItemNameBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
