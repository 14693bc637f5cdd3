/*
 * Holds one integer clamped to 0..20 through setValue and addValue, and saves or loads it under a
 * single NBT key.
 */
package com.telvenix.telvenix.capability;

import net.minecraft.nbt.CompoundTag;

public class XuanValue
implements IXuanValue {
    private int value = 0;
    public static final int MAX_VALUE = 20;
    public static final int MIN_VALUE = 0;

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public int getMaxValue() {
        return MAX_VALUE;
    }

    @Override
    public void setValue(int value) {
        // Clamps into range: setValue(25) stores 20 and setValue(-3) stores 0.
        this.value = Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
    }

    @Override
    public void addValue(int amount) {
        this.setValue(this.value + amount);
    }

    @Override
    public boolean consumeValue(int amount) {
        // Refuses when the result would drop below zero and leaves the value unchanged. With value
        // 5, consuming 6 returns false and consuming 5 leaves 0.
        if (this.value - amount < 0) {
            return false;
        }
        this.value -= amount;
        return true;
    }

    @Override
    public boolean isFull() {
        return this.value >= MAX_VALUE;
    }

    @Override
    public boolean isEmpty() {
        return this.value <= MIN_VALUE;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("XuanValue", this.value);
        return tag;
    }

    /**
     * Reads the same key that serializeNBT writes.
     */
    public void deserializeNBT(CompoundTag tag) {
        this.value = tag.m_128451_("XuanValue");
    }
}
