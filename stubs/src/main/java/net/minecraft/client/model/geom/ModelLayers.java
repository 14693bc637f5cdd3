// Stand-in for Minecraft's ModelLayers (the game can't be had here): the layers the mod's renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/**
 * Only these five layers exist here, while Minecraft's ModelLayers declares a layer for nearly
 * every model in the game.
 */
public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "main");
    public static final ModelLayerLocation f_171164_ = new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "inner_armor");
    public static final ModelLayerLocation f_171165_ = new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "outer_armor");
    public static final ModelLayerLocation f_171221_ = new ModelLayerLocation(new ResourceLocation("minecraft", "wolf"), "main");
    public static final ModelLayerLocation f_171265_ = new ModelLayerLocation(new ResourceLocation("minecraft", "bat"), "main");
}
