// Stand-in for Minecraft's ServerLevelAccessor (the game can't be had here): a server-side level accessor type.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
