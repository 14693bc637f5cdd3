// Stand-in for Minecraft's VoxelShape (the game can't be had here): a block shape kept as one box.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB bounds;

    VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    public AABB m_83215_() {
        if (bounds == null) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        return bounds;
    }
}
