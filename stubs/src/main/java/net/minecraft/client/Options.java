// Stand-in for Minecraft's Options (the game can't be had here): an empty settings holder.
package net.minecraft.client;

public class Options {
}
