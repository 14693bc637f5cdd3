// Stand-in for Minecraft's Level (the game can't be had here): dimension, random, game time, rain, block states by position, entities and the sounds asked for.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_end"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private long gameTime;
    private float rainLevel;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_46471_() {
        return rainLevel > 0.2F;
    }

    /**
     * The game clamps this to 0..1, but the stub stores it as given.
     */
    public void m_46734_(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    /**
     * Fixed at 320 for every dimension, whereas the game takes the build height from the dimension
     * type.
     */
    public int m_151558_() {
        return 320;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(key(pos));
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /**
     * The flags are ignored here, so no neighbour updates, block callbacks or client syncing
     * happen, unlike the game.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) {
            blocks.remove(key(pos));
        } else {
            blocks.put(key(pos), state);
        }
        return old != state;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (drop && this instanceof ServerLevel server) {
            for (ItemStack stack : state.m_60734_().m_49635_(state, new LootParams.Builder(server))) {
                if (!stack.m_41619_()) {
                    m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
                }
            }
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public boolean m_45527_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_() && e.getValue().m_60815_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each stored colliding block counts as a full cube, and entities and the world border are not
     * checked, unlike the game.
     */
    public boolean m_45756_(@Nullable Entity entity, AABB box) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            AABB cell = new AABB(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1);
            if (e.getValue().m_280296_() && cell.m_82381_(box)) {
                return false;
            }
        }
        return true;
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entities.add(entity);
        if (entity instanceof Player player) {
            players.add(player);
        }
        entity.onAddedToWorld();
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> !(e instanceof Player p && p.m_5833_()));
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    @Nullable
    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player p : players) {
            double d = p.m_20280_(entity);
            if (!p.m_213877_() && !p.m_5833_() && d < best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player p : players) {
            if (!p.m_213877_() && p.m_20148_().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    public List<? extends Player> m_6907_() {
        return players.stream().filter(p -> !p.m_213877_()).toList();
    }

    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            double dx = p.m_123341_() + 0.5 - x;
            double dy = p.m_123342_() + 0.5 - y;
            double dz = p.m_123343_() + 0.5 - z;
            // Blocks are picked by centre distance alone, without the game's ray casting or blast
            // resistance, so radius 2 lists a block whose centre is 1.9 away, even water.
            if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                explosion.m_46081_().add(p);
            }
        }
        List<Entity> hit = new ArrayList<>();
        for (Entity e : entities) {
            if (e != source && !e.m_213877_() && e.m_20275_(x, y, z) <= 4.0 * radius * radius) {
                hit.add(e);
            }
        }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion, hit));
        for (Entity e : hit) {
            // Damage skips the game's exposure factor and whole-number rounding, and no knockback
            // follows: at radius 2 and distance 2, impact is 0.5 and damage is (0.25 + 0.5) / 2 *
            // 28 + 1 = 11.5.
            double impact = 1.0 - Math.sqrt(e.m_20275_(x, y, z)) / (2.0 * radius);
            e.m_6469_(e.m_269291_().m_269264_(), (float) ((impact * impact + impact) / 2.0 * 14.0 * radius + 1.0));
        }
        if (interaction != Level.ExplosionInteraction.NONE) {
            for (BlockPos p : List.copyOf(explosion.m_46081_())) {
                BlockState state = m_8055_(p);
                state.m_60734_().onBlockExploded(state, this, p, explosion);
            }
        }
        return explosion;
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    /**
     * This method and the next three do nothing in this stub, while the game's versions send
     * events or particles.
     */
    public void m_7605_(Entity entity, byte event) {
    }

    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void tickAll() {
        gameTime++;
        entities.removeIf(Entity::m_213877_);
        players.removeIf(Entity::m_213877_);
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_() && !e.m_20159_()) {
                tickWithPassengers(e);
            }
        }
    }

    private static void tickWithPassengers(Entity entity) {
        entity.m_8119_();
        for (Entity passenger : entity.m_20197_()) {
            if (!passenger.m_213877_()) {
                tickWithPassengers(passenger);
            }
        }
    }

    private static BlockPos key(BlockPos pos) {
        return new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
