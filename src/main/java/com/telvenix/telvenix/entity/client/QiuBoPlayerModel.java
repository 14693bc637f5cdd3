/*
 * Player model for Qiu Bo that keeps the standard animation and then overrides both arms into a
 * fixed aiming pose while the entity is in phase 2 and drawing its crossbow.
 */
package com.telvenix.telvenix.entity.client;

import com.telvenix.telvenix.entity.QiuBoEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;

public class QiuBoPlayerModel extends PlayerModel<QiuBoEntity> {
    
    public QiuBoPlayerModel(ModelPart root, boolean slim) {
        super(root, slim);
    }
    
    @Override
    public void m_6973_(QiuBoEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Super runs first so the override below wins; reversed, the standard pose would overwrite
        // the arms.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        
        // 二阶段持弩时调整手臂姿势
        if (entity.getPhase() == 2 && entity.isDrawingCrossbow()) {
            // 右臂举弩
            this.f_102811_.f_104203_ = -1.5F;  // X轴旋转
            this.f_102811_.f_104204_ = 0.0F;   // Y轴旋转
            this.f_102811_.f_104205_ = 0.0F;   // Z轴旋转
            
            // 左臂微调
            this.f_102812_.f_104203_ = -1.9F;  // X轴旋转
            this.f_102812_.f_104204_ = 0.35F;  // Y轴旋转
            this.f_102812_.f_104205_ = -0.15F; // Z轴旋转
        }
    }
}
