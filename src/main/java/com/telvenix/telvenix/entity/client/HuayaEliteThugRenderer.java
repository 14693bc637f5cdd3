/*
 * Renders the elite thug as a non-slim player model with an armor layer, switching between two
 * textures by its enraged flag. The flag is read on each texture lookup, so the skin changes as
 * soon as the entity's state flips, with no extra step needed.
 */
package com.telvenix.telvenix.entity.client;

import com.telvenix.telvenix.entity.HuayaEliteThugEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class HuayaEliteThugRenderer extends HumanoidMobRenderer<HuayaEliteThugEntity, PlayerModel<HuayaEliteThugEntity>> {
    
    private static final ResourceLocation NORMAL_TEXTURE = new ResourceLocation("telvenix", "textures/entity/huaya_elite_thug.png");
    private static final ResourceLocation ENRAGED_TEXTURE = new ResourceLocation("telvenix", "textures/entity/huaya_elite_thug_enraged.png");

    public HuayaEliteThugRenderer(EntityRendererProvider.Context context) {
        // 0.5 is the shadow radius.
        super(context, new PlayerModel(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
        
        // The armor layer uses two humanoid models from two layer ids, separate from the body
        // model.
        this.m_115326_(new HumanoidArmorLayer(this, 
            new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)),
            new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), 
            context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(HuayaEliteThugEntity entity) {
        // Only two outcomes: enraged gives the enraged skin, and any other state gives the normal
        // skin.
        if (entity.isEnraged()) {
            return ENRAGED_TEXTURE;
        } else {
            return NORMAL_TEXTURE;
        }
    }
}
