/*
 * Renders the plain thug as a non-slim player model with one fixed texture and an armor layer for
 * equipped armor.
 */
package com.telvenix.telvenix.entity.client;

import com.telvenix.telvenix.entity.HuayaThugEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class HuayaThugRenderer extends HumanoidMobRenderer<HuayaThugEntity, PlayerModel<HuayaThugEntity>> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("telvenix", "textures/entity/huaya_thug.png");

    public HuayaThugRenderer(EntityRendererProvider.Context context) {
        // 0.5 is the shadow radius, and false selects the wide-arm model.
        super(context, new PlayerModel(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
        
        // Armor is drawn with its own two humanoid models, from two layer ids, so it sits over the
        // body model without replacing it.
        this.m_115326_(new HumanoidArmorLayer(this, 
            new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)),
            new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), 
            context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(HuayaThugEntity entity) {
        // The texture never varies between instances.
        return TEXTURE;
    }
}
