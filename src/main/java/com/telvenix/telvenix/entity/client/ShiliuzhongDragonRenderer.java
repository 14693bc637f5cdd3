/*
 * Renders a generic monster type with the plain humanoid model and one fixed texture, so any
 * monster this renderer is registered for looks the same.
 */
package com.telvenix.telvenix.entity.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Monster;

public class ShiliuzhongDragonRenderer extends HumanoidMobRenderer<Monster, HumanoidModel<Monster>> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("telvenix", "textures/entity/shiliuzhong_dragon.png");

    public ShiliuzhongDragonRenderer(EntityRendererProvider.Context context) {
        // Builds a plain humanoid model from the same layer the player-model renderers here use,
        // and 0.5 is the shadow radius.
        super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Monster entity) {
        // The texture ignores the entity entirely.
        return TEXTURE;
    }
}
