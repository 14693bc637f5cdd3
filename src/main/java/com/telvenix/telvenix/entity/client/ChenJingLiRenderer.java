/*
 * Renders Chen Jing Li as an enlarged, non-slim player model with one fixed texture. The
 * enlargement happens in the scale hook that runs while the entity is drawn.
 */
package com.telvenix.telvenix.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.telvenix.telvenix.entity.ChenJingLiEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ChenJingLiRenderer extends HumanoidMobRenderer<ChenJingLiEntity, PlayerModel<ChenJingLiEntity>> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("telvenix", "textures/entity/chen_jing_li.png");

    public ChenJingLiRenderer(EntityRendererProvider.Context context) {
        // The shadow radius of 0.8 is larger than the 0.5 used by the normal-sized humanoids here,
        // in step with the 1.5x scale.
        super(context, new PlayerModel(context.m_174023_(ModelLayers.f_171162_), false), 0.8F);
    }

    @Override
    protected void m_7546_(ChenJingLiEntity entity, PoseStack poseStack, float partialTick) {
        // Scaling before calling super means any scaling the parent applies is multiplied on top.
        // For example, a parent scale of s would give 1.5 × s overall.
        poseStack.m_85841_(1.5F, 1.5F, 1.5F);
        super.m_7546_(entity, poseStack, partialTick);
    }

    @Override
    public ResourceLocation m_5478_(ChenJingLiEntity entity) {
        return TEXTURE;
    }
}
