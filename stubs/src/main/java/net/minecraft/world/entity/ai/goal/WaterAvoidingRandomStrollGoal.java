// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (the game can't be had here): held only; random strolling isn't modelled, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
