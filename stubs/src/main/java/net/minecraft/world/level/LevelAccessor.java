// Stand-in for Minecraft's LevelAccessor (the game can't be had here): block states and the local difficulty.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;

public interface LevelAccessor extends BlockGetter {
    DifficultyInstance m_6436_(BlockPos pos);
}
