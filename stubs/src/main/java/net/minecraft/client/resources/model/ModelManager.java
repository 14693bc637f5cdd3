// Stand-in for Minecraft's ModelManager (the game can't be had here): an empty handle passed to armor layers.
package net.minecraft.client.resources.model;

public class ModelManager {
}
