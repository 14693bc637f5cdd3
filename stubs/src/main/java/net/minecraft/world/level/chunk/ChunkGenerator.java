// Stand-in for Minecraft's ChunkGenerator (the game can't be had here): finds the nearest placed structure, generates nothing.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkGenerator {
    /**
     * Unlike Minecraft, this stub ignores skipKnownStructures and finds only structures already
     * listed in level.structureStarts, never ones not yet generated.
     */
    @Nullable
    public Pair<BlockPos, Holder<Structure>> m_223037_(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int searchRadius, boolean skipKnownStructures) {
        ChunkPos origin = new ChunkPos(pos);
        Pair<BlockPos, Holder<Structure>> nearest = null;
        double best = Double.MAX_VALUE;
        for (StructureStart start : level.structureStarts) {
            ChunkPos chunk = start.m_163625_();
            if (Math.abs(chunk.f_45578_ - origin.f_45578_) > searchRadius || Math.abs(chunk.f_45579_ - origin.f_45579_) > searchRadius) {
                continue;
            }
            for (Holder<Structure> holder : structures) {
                double dx = chunk.m_45604_() - pos.m_123341_();
                double dz = chunk.m_45605_() - pos.m_123343_();
                if (holder.m_203334_() == start.m_226861_() && dx * dx + dz * dz < best) {
                    best = dx * dx + dz * dz;
                    nearest = Pair.of(new BlockPos(chunk.m_45604_(), 0, chunk.m_45605_()), holder);
                }
            }
        }
        return nearest;
    }
}
