/*
 * Adds nothing to Item: the constructor only hands its properties to the superclass.
 */
package com.telvenix.telvenix.item;

import net.minecraft.world.item.Item;

/**
 * 禁言药水：对自己的炫狗使用（效果在 XuanDogEntity.mobInteract 中）
 */
public class MuteDogPotionItem extends Item {
    public MuteDogPotionItem(Properties properties) {
        super(properties);
    }
}
