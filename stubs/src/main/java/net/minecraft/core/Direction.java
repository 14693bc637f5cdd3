// Stand-in for Minecraft's Direction (the game can't be had here): the six block faces and their steps.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private static final Direction[] BY_QUARTER = {SOUTH, WEST, NORTH, EAST};
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int m_122429_() {
        return stepX;
    }

    public int m_122430_() {
        return stepY;
    }

    public int m_122431_() {
        return stepZ;
    }

    public static Direction m_122364_(double yRot) {
        return BY_QUARTER[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }
}
