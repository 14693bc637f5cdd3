// Stand-in for Minecraft's ServerLevel (the game can't be had here): a server-side level with its server, data storage, tickets and placed structures.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public final List<StructureStart> structureStarts = new ArrayList<>();
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final StructureManager structureManager = new StructureManager(this);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public RegistryAccess m_9598_() {
        return server.m_206579_();
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof ServerPlayer p && !p.m_213877_()) {
                players.add(p);
            }
        }
        return players;
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity e : entities) {
            if (!e.m_213877_() && e.m_20148_().equals(uuid)) {
                return e;
            }
        }
        return null;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Sends nothing and returns 0, unlike Minecraft, which sends the particles to nearby
        // players and returns how many were sent to.
        return 0;
    }

    /**
     * Exists only in this stub: it records a start in structureStarts and changes no blocks.
     */
    public StructureStart placeStructure(ResourceKey<Structure> key, BoundingBox box) {
        Structure structure = m_9598_().<Structure>m_175515_(Registries.f_256944_).m_246971_(key).m_203334_();
        StructureStart start = new StructureStart(structure, box);
        structureStarts.add(start);
        return start;
    }
}
