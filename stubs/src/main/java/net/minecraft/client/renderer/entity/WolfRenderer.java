// Stand-in for Minecraft's WolfRenderer (the game can't be had here): the wolf model and the wild or tame wolf texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

public class WolfRenderer extends MobRenderer<Wolf, WolfModel<Wolf>> {
    private static final ResourceLocation WILD = new ResourceLocation("minecraft", "textures/entity/wolf/wolf.png");
    private static final ResourceLocation TAME = new ResourceLocation("minecraft", "textures/entity/wolf/wolf_tame.png");

    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context, new WolfModel<>(context.m_174023_(ModelLayers.f_171221_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Wolf entity) {
        return entity.m_21824_() ? TAME : WILD;
    }
}
