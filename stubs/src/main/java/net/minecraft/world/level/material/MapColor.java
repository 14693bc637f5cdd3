// Stand-in for Minecraft's MapColor (the game can't be had here): the colours the mod names.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283825_ = new MapColor();
    public static final MapColor f_283818_ = new MapColor();
    public static final MapColor f_283913_ = new MapColor();
    public static final MapColor f_283927_ = new MapColor();
    public static final MapColor f_283906_ = new MapColor();
}
