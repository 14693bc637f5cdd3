// Stand-in for Minecraft's PathfinderMob (the game can't be had here): a mob that walks by navigation; no state of its own.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
