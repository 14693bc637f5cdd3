// Stand-in for Minecraft's SinglePoolElement (the game can't be had here): one template location with its processors.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class SinglePoolElement extends StructurePoolElement {
    private final ResourceLocation template;
    private final Holder<StructureProcessorList> processors;

    protected SinglePoolElement(ResourceLocation template, Holder<StructureProcessorList> processors, StructureTemplatePool.Projection projection) {
        super(projection);
        this.template = template;
        this.processors = processors;
    }

    @Override
    public String toString() {
        // Minecraft prints only the template here; this stub adds processors and projection.
        return "Single[" + template + ", " + processors + ", " + projection + "]";
    }
}
