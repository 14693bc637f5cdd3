// Stand-in for Minecraft's RenderType (the game can't be had here): the cutout layer as a plain token.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType();

    public static RenderType m_110463_() {
        return CUTOUT;
    }
}
