// Stand-in for Minecraft's BatModel (the game can't be had here): no parts, no animation.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.ambient.Bat;

public class BatModel extends EntityModel<Bat> {
    public BatModel(ModelPart root) {
    }

    @Override
    public void m_6973_(Bat entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}
