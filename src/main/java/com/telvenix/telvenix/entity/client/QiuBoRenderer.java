/*
 * Renders Qiu Bo with the custom crossbow-posing model, an armor layer, a texture chosen by phase,
 * and a 1.2x scale.
 */
package com.telvenix.telvenix.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.telvenix.telvenix.entity.QiuBoEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class QiuBoRenderer extends HumanoidMobRenderer<QiuBoEntity, QiuBoPlayerModel> {
    
    private static final ResourceLocation TEXTURE_PHASE1 = new ResourceLocation("telvenix", "textures/entity/qiubo_phase1.png");
    private static final ResourceLocation TEXTURE_PHASE2 = new ResourceLocation("telvenix", "textures/entity/qiubo_phase2.png");

    public QiuBoRenderer(EntityRendererProvider.Context context) {
        // Uses the custom model so the phase-2 crossbow arm pose applies, and 0.6 is the shadow
        // radius.
        super(context, new QiuBoPlayerModel(context.m_174023_(ModelLayers.f_171162_), false), 0.6F);
        
        // The armor layer gets two separate humanoid models from two layer ids.
        this.m_115326_(new HumanoidArmorLayer(this, 
            new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)),
            new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), 
            context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(QiuBoEntity entity) {
        // Only phase 1 maps to the first texture, so phase 2 and any other value, such as 0 or 3,
        // get the phase-2 texture.
        return entity.getPhase() == 1 ? TEXTURE_PHASE1 : TEXTURE_PHASE2;
    }

    @Override
    protected void m_7546_(QiuBoEntity entity, PoseStack poseStack, float partialTickTime) {
        // 缩放模型大小：1.2倍
        float scale = 1.2F;
        poseStack.m_85841_(scale, scale, scale);
        // Scaling before super means any parent scaling multiplies in, for example 1.2 × s.
        super.m_7546_(entity, poseStack, partialTickTime);
    }
}
