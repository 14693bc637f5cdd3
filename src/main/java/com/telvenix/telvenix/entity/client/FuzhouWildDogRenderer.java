/*
 * Draws the Fuzhou wild dog with the vanilla wolf model and a single fixed texture.
 */
package com.telvenix.telvenix.entity.client;

import com.telvenix.telvenix.entity.FuzhouWildDogEntity;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class FuzhouWildDogRenderer extends MobRenderer<FuzhouWildDogEntity, WolfModel<FuzhouWildDogEntity>> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("telvenix", "textures/entity/fuzhou_wild_dog.png");

    public FuzhouWildDogRenderer(EntityRendererProvider.Context context) {
        // Reuses the wolf model layer for its geometry, and 0.3 is the shadow radius.
        super(context, new WolfModel(context.m_174023_(ModelLayers.f_171221_)), 0.3F);
    }

    @Override
    public ResourceLocation m_5478_(FuzhouWildDogEntity entity) {
        // Nothing on the entity changes this texture.
        return TEXTURE;
    }
}
