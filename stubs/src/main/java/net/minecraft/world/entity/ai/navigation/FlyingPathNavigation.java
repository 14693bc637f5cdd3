// Stand-in for Minecraft's FlyingPathNavigation (the game can't be had here): the flyers' navigation; keeps its target and moves nothing.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    public void m_26440_(boolean canOpenDoors) {
    }

    public void m_26443_(boolean canPassDoors) {
    }
}
