// Stand-in for Minecraft's MultiBufferSource (the game can't be had here): a type in the render signature only.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
