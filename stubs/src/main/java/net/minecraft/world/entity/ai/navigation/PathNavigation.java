// Stand-in for Minecraft's PathNavigation (the game can't be had here): keeps the wanted target and moves nothing (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class PathNavigation {
    private BlockPos targetPos;

    public PathNavigation(Mob mob, Level level) {
    }

    /**
     * Only stores the floored target and returns true; the game searches a path and can return
     * false.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetPos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public void m_26569_() {
    }

    public void m_26573_() {
        targetPos = null;
    }

    public boolean m_26571_() {
        return targetPos == null;
    }

    @Nullable
    public BlockPos m_26567_() {
        return targetPos;
    }

    public void m_7008_(boolean canFloat) {
    }
}
