// Stand-in for Minecraft's SpawnPlacements (the game can't be had here): each type's placement and spawn rule, as registered.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    /**
     * The heightmap argument is ignored; Minecraft stores it with the placement so it can be
     * looked up later.
     */
    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        if (DATA.putIfAbsent(type, new Data(placement, predicate)) != null) {
            throw new IllegalStateException("Duplicate spawn placement for " + type);
        }
    }

    public static Type m_21752_(EntityType<?> type) {
        Data data = DATA.get(type);
        return data == null ? Type.NO_RESTRICTIONS : data.placement;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data data = DATA.get(type);
        return data == null || ((SpawnPredicate<T>) data.predicate).m_21780_(type, level, reason, pos, random);
    }

    private record Data(Type placement, SpawnPredicate<?> predicate) {
    }

    /**
     * Minecraft also has IN_WATER and IN_LAVA placements.
     */
    public enum Type {
        ON_GROUND,
        NO_RESTRICTIONS
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_21780_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
