// Stand-in for Minecraft's StructurePoolElement (the game can't be had here): a pool piece with its projection.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public abstract class StructurePoolElement {
    protected final StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    public static Function<StructureTemplatePool.Projection, SinglePoolElement> m_210512_(String id, Holder<StructureProcessorList> processors) {
        return projection -> new SinglePoolElement(new ResourceLocation(id), processors, projection);
    }
}
