/*
 * Renders Azhi as a shrunken, non-slim player model whose texture is picked from the entity's mode
 * flags. The flags are read again on every texture lookup, so a mode change on the entity shows on
 * the next lookup with no extra wiring.
 */
package com.telvenix.telvenix.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.telvenix.telvenix.entity.AzhiEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class AzhiRenderer extends HumanoidMobRenderer<AzhiEntity, PlayerModel<AzhiEntity>> {
    
    private static final ResourceLocation NORMAL_TEXTURE = new ResourceLocation("telvenix", "textures/entity/azhi.png");
    private static final ResourceLocation GUAN_GONG_TEXTURE = new ResourceLocation("telvenix", "textures/entity/azhi_guan_gong.png");
    private static final ResourceLocation WU_SHENG_TEXTURE = new ResourceLocation("telvenix", "textures/entity/azhi_wu_sheng.png");

    public AzhiRenderer(EntityRendererProvider.Context context) {
        // The false flag selects the wide-arm player model, and 0.3 is the shadow radius.
        super(context, new PlayerModel(context.m_174023_(ModelLayers.f_171162_), false), 0.3F);
    }

    @Override
    public ResourceLocation m_5478_(AzhiEntity entity) {
        // Wu Sheng is tested first, so an entity flagged in both modes gets the Wu Sheng texture.
        // With neither flag set, it falls through to the normal texture.
        if (entity.isWuShengMode()) {
            return WU_SHENG_TEXTURE;
        } else if (entity.isGuanGongMode()) {
            return GUAN_GONG_TEXTURE;
        } else {
            return NORMAL_TEXTURE;
        }
    }
    
    // 调整模型大小 60%
    @Override
    protected void m_7546_(AzhiEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scales all three axes by 0.6, so a part 10 units long is drawn 6 units long.
        poseStack.m_85841_(0.6F, 0.6F, 0.6F);
    }
}
