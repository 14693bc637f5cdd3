/*
 * Draws LiYunEntity as a humanoid mob with a PlayerModel baked from the ModelLayers.f_171162_
 * layer, and gives every instance one fixed texture.
 */
package com.telvenix.telvenix.entity.client;

import com.telvenix.telvenix.entity.LiYunEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class LiYunRenderer extends HumanoidMobRenderer<LiYunEntity, PlayerModel<LiYunEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("telvenix", "textures/entity/li_yun.png");

    public LiYunRenderer(EntityRendererProvider.Context context) {
        // false picks the wide-arm player model; 0.5F is the shadow radius.
        super(context, new PlayerModel(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(LiYunEntity entity) {
        return TEXTURE;
    }
}
