/*
 * Declares a plain item with no behaviour beyond the base Item class.
 */
package com.telvenix.telvenix.item;

import net.minecraft.world.item.Item;

/**
 * 鞋底
 */
public class SoleItem extends Item {

    public SoleItem(Properties properties) {
        super(properties);
    }
}
