// Stand-in for Minecraft's LookAtPlayerGoal (the game can't be had here): held only; idle glances at players aren't modelled, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
