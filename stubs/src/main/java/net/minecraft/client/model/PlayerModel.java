// Stand-in for Minecraft's PlayerModel (the game can't be had here): a humanoid model; the slim-arms flag changes nothing here.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
    }
}
