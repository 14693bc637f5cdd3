// Stand-in for Minecraft's Pose (the game can't be had here): only the standing pose, for eye heights.
package net.minecraft.world.entity;

public enum Pose {
    STANDING
}
