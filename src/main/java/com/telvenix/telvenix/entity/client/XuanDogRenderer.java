/*
 * Draws the Xuan dog with the vanilla wolf model and a single fixed texture.
 */
package com.telvenix.telvenix.entity.client;

import com.telvenix.telvenix.entity.XuanDogEntity;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class XuanDogRenderer extends MobRenderer<XuanDogEntity, WolfModel<XuanDogEntity>> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("telvenix", "textures/entity/xuan_dog.png");

    public XuanDogRenderer(EntityRendererProvider.Context context) {
        // The shadow radius of 0.6 is twice the 0.3 used for the other wolf-model dog here.
        super(context, new WolfModel(context.m_174023_(ModelLayers.f_171221_)), 0.6F);
    }

    @Override
    public ResourceLocation m_5478_(XuanDogEntity entity) {
        return TEXTURE;
    }
}
