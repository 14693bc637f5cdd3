// Stand-in for Minecraft's EntityDataSerializer (the game can't be had here): marks a synched value's type; nothing is sent.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
