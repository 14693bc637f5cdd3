// Stand-in for Minecraft's InteractionHand (the game can't be had here): the two hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
