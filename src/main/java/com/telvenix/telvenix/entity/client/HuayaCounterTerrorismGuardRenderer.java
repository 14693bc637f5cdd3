/*
 * Renders the counter-terrorism guard as a non-slim player model with one fixed texture. An armor
 * layer on top draws whatever armor the entity has equipped, so its look depends on its gear
 * rather than on texture swaps.
 */
package com.telvenix.telvenix.entity.client;

import com.telvenix.telvenix.entity.HuayaCounterTerrorismGuardEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class HuayaCounterTerrorismGuardRenderer extends HumanoidMobRenderer<HuayaCounterTerrorismGuardEntity, PlayerModel<HuayaCounterTerrorismGuardEntity>> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("telvenix", "textures/entity/huaya_counter_terrorism_guard.png");

    public HuayaCounterTerrorismGuardRenderer(EntityRendererProvider.Context context) {
        // 0.5 is the shadow radius, and false picks the wide-arm model.
        super(context, new PlayerModel(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
        
        // Armor is drawn with two extra humanoid models from two different layer ids, kept apart
        // from the body model so armor geometry does not change the body.
        this.m_115326_(new HumanoidArmorLayer(this, 
            new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)),
            new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), 
            context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(HuayaCounterTerrorismGuardEntity entity) {
        // Every guard uses the same skin.
        return TEXTURE;
    }
}
