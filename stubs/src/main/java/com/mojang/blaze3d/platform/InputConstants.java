// Stand-in for Minecraft's InputConstants (the game can't be had here): the key input type only.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM
    }
}
