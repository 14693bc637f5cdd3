// Stand-in for Minecraft's TooltipFlag (the game can't be had here): a type only.
package net.minecraft.world.item;

public interface TooltipFlag {
}
