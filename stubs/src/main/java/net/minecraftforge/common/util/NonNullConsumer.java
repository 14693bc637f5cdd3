// Stand-in for Forge's NonNullConsumer (Forge can't be had here): a consumer of a non-null value.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}
