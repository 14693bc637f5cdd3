// Stand-in for Minecraft's RenderLayer (the game can't be had here): a layer of a parent renderer, no drawing.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.Entity;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    public RenderLayer(RenderLayerParent<T, M> parent) {
    }
}
