// Stand-in for Forge's IItemHandlerModifiable (Forge can't be had here): an item handler whose slots can be changed.
package net.minecraftforge.items;

public interface IItemHandlerModifiable extends IItemHandler {
}
