// Stand-in for Minecraft's StructureTemplatePool (the game can't be had here): the weighted element lists under the host's field names.
package net.minecraft.world.level.levelgen.structure.pools;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class StructureTemplatePool {
    private final List<Pair<StructurePoolElement, Integer>> f_210559_;
    private final ObjectArrayList<StructurePoolElement> f_210560_ = new ObjectArrayList<>();

    public StructureTemplatePool(List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        this.f_210559_ = ImmutableList.copyOf(rawTemplates);
        for (Pair<StructurePoolElement, Integer> pair : rawTemplates) {
            for (int i = 0; i < pair.getSecond(); i++) {
                f_210560_.add(pair.getFirst());
            }
        }
    }

    public enum Projection {
        RIGID
    }
}
