// Stand-in for Minecraft's PanicGoal (the game can't be had here): held only; fleeing to random spots isn't modelled, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    public PanicGoal(PathfinderMob mob, double speed) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
