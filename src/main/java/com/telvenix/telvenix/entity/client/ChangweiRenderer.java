/*
 * Renders Changwei as a non-slim player model with one fixed texture, plus an armor layer so any
 * armor it wears is drawn over the skin.
 */
package com.telvenix.telvenix.entity.client;

import com.telvenix.telvenix.entity.ChangweiEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class ChangweiRenderer extends HumanoidMobRenderer<ChangweiEntity, PlayerModel<ChangweiEntity>> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("telvenix", "textures/entity/changwei.png");

    public ChangweiRenderer(EntityRendererProvider.Context context) {
        // 0.5 is the shadow radius, the same value the other armored humanoids here use.
        super(context, new PlayerModel(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
        
        // The armor layer gets its own two humanoid models, built from two different layer ids and
        // separate from the body model. The last argument comes from the same context.
        this.m_115326_(new HumanoidArmorLayer(this, 
            new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)),
            new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), 
            context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(ChangweiEntity entity) {
        // Every instance gets this texture whatever its state.
        return TEXTURE;
    }
}
