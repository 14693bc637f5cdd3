// Stand-in for Minecraft's Packet (the game can't be had here): a game packet, handled by the side it reaches in this JVM.
package net.minecraft.network.protocol;

public interface Packet {
    void handle();
}
