// Stand-in for Minecraft's HumanoidModel (the game can't be had here): the arms; setupAnim puts them back at rest, no animation.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;

    public HumanoidModel(ModelPart root) {
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (ModelPart arm : new ModelPart[] {f_102811_, f_102812_}) {
            arm.f_104203_ = 0.0F;
            arm.f_104204_ = 0.0F;
            arm.f_104205_ = 0.0F;
        }
    }
}
