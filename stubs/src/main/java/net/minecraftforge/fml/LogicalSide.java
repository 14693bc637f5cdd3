// Stand-in for Forge's LogicalSide (Forge can't be had here): the side a tick runs on.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER
}
