// Stand-in for Minecraft's StructureManager (the game can't be had here): answers from the structures placed in its level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final ServerLevel level;

    public StructureManager(ServerLevel level) {
        this.level = level;
    }

    public StructureStart m_220488_(BlockPos pos, ResourceKey<Structure> key) {
        Structure structure = level.m_9598_().<Structure>m_175515_(Registries.f_256944_).m_7745_(key.m_135782_());
        for (StructureStart start : level.structureStarts) {
            // Tests only the start's one overall box, whereas Minecraft needs some piece's box to
            // contain pos.
            if (structure != null && start.m_226861_() == structure && start.m_73601_().m_71051_(pos)) {
                return start;
            }
        }
        return StructureStart.f_73561_;
    }
}
