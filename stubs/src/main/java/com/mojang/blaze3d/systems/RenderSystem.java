// Stand-in for Minecraft's RenderSystem (the game can't be had here): blend switches as no-ops.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
