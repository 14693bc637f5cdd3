// Stand-in for Minecraft's Explosion (the game can't be had here): where it went off and the block positions it is to remove.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }

    public List<BlockPos> m_46081_() {
        return toBlow;
    }

    @Override
    public String toString() {
        return "Explosion[" + x + ", " + y + ", " + z + " r=" + radius + " by " + source + " in " + level.m_46472_().m_135782_() + "]";
    }
}
