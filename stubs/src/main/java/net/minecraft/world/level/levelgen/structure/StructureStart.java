// Stand-in for Minecraft's StructureStart (the game can't be had here): a placed structure, its start chunk and its one bounding box.
package net.minecraft.world.level.levelgen.structure;

import javax.annotation.Nullable;

import net.minecraft.world.level.ChunkPos;

public class StructureStart {
    public static final StructureStart f_73561_ = new StructureStart(null, null);

    @Nullable
    private final Structure structure;
    @Nullable
    private final BoundingBox box;
    private final ChunkPos chunkPos;

    public StructureStart(@Nullable Structure structure, @Nullable BoundingBox box) {
        this.structure = structure;
        this.box = box;
        this.chunkPos = box == null ? new ChunkPos(0, 0) : new ChunkPos((box.minX + box.maxX) / 2 >> 4, (box.minZ + box.maxZ) / 2 >> 4);
    }

    public boolean m_73603_() {
        return box != null;
    }

    @Nullable
    public Structure m_226861_() {
        return structure;
    }

    public ChunkPos m_163625_() {
        return chunkPos;
    }

    @Nullable
    public BoundingBox m_73601_() {
        return box;
    }
}
