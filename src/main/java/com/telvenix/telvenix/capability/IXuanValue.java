/*
 * Contract for a bounded integer resource that can be set, added to, consumed and tested.
 */
package com.telvenix.telvenix.capability;

public interface IXuanValue {
    int getValue();

    int getMaxValue();

    void setValue(int value);

    void addValue(int amount);

    boolean consumeValue(int amount);

    boolean isFull();

    boolean isEmpty();
}
