package com.telvenix.telvenix.capability;

import net.minecraft.nbt.CompoundTag;

public class XuanValue
implements IXuanValue {
    private int value = 0;
    /**
     * getMaxValue, setValue and isFull use a literal 20 instead of these constants, so any change
     * has to update all of them together.
     */
    public static final int MAX_VALUE = 20;
    public static final int MIN_VALUE = 0;

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public int getMaxValue() {
        return 20;
    }

    @Override
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(20, value));
    }

    @Override
    public void addValue(int amount) {
        this.setValue(this.value + amount);
    }

    @Override
    public boolean consumeValue(int amount) {
        // When amount is more than the current value, nothing changes and it returns false.
        if (this.value - amount < 0) {
            return false;
        }
        this.value -= amount;
        return true;
    }

    @Override
    public boolean isFull() {
        return this.value >= 20;
    }

    @Override
    public boolean isEmpty() {
        return this.value <= 0;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("XuanValue", this.value);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // This assigns the stored value directly without clamping it into 0 to 20.
        this.value = tag.m_128451_("XuanValue");
    }
}
