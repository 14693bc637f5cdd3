/*
 * Renders Yinglong with the bat model, scaled up and drawn lower than the entity's position, using
 * one fixed texture.
 */
package com.telvenix.telvenix.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.BatModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.phys.Vec3;

public class YinglongRenderer extends MobRenderer<Bat, BatModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("telvenix", "textures/entity/yinglong.png");

    public YinglongRenderer(EntityRendererProvider.Context context) {
        super(context, new BatModel(context.m_174023_(ModelLayers.f_171265_)), 0.3F);
    }

    @Override
    protected void m_7546_(Bat entity, PoseStack poseStack, float partialTicks) {
        // Scales the bat geometry 2.5x on each axis, so a part 4 units wide is drawn 10 units
        // wide.
        poseStack.m_85841_(2.5F, 2.5F, 2.5F);
    }

    /**
     * The offset is constant: partialTicks and the entity are ignored, so every frame draws 1.6
     * blocks below the entity's position.
     */
    @Override
    public Vec3 m_7860_(Bat entity, float partialTicks) {
        // 渲染位置向下偏移 1.6 格
        return new Vec3(0.0D, -1.6D, 0.0D);
    }

    @Override
    public ResourceLocation m_5478_(Bat entity) {
        return TEXTURE;
    }
}
