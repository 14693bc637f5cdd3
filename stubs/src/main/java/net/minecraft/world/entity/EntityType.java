// Stand-in for Minecraft's EntityType (the game can't be had here): factory and size of a type; create and spawn; vanilla types register under minecraft:<name>.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Mule;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<ItemEntity> f_20461_ = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Arrow> f_20548_ = register("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<EvokerFangs> f_20569_ = register("evoker_fangs", Builder.<EvokerFangs>m_20704_(EvokerFangs::new, MobCategory.MISC).m_20699_(0.5F, 0.8F));
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F));
    public static final EntityType<Wolf> f_20499_ = register("wolf", Builder.<Wolf>m_20704_(Wolf::new, MobCategory.CREATURE).m_20699_(0.6F, 0.85F));
    public static final EntityType<Bat> f_20549_ = register("bat", Builder.<Bat>m_20704_(Bat::new, MobCategory.AMBIENT).m_20699_(0.5F, 0.9F));
    public static final EntityType<Pillager> f_20513_ = register("pillager", Builder.<Pillager>m_20704_(Pillager::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Vindicator> f_20493_ = register("vindicator", Builder.<Vindicator>m_20704_(Vindicator::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Villager> f_20492_ = register("villager", Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F));
    public static final EntityType<Horse> f_20457_ = register("horse", Builder.<Horse>m_20704_(Horse::new, MobCategory.CREATURE).m_20699_(1.3964844F, 1.6F));
    public static final EntityType<Donkey> f_20560_ = register("donkey", Builder.<Donkey>m_20704_(Donkey::new, MobCategory.CREATURE).m_20699_(1.3964844F, 1.5F));
    public static final EntityType<Mule> f_20503_ = register("mule", Builder.<Mule>m_20704_(Mule::new, MobCategory.CREATURE).m_20699_(1.3964844F, 1.6F));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;

    public EntityType(EntityFactory<T> factory, EntityDimensions dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    @Nullable
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    @Nullable
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = m_20615_(level);
        if (entity == null) {
            return null;
        }
        // Yaw is fixed at zero in this stub, while Minecraft's spawn gives the new entity a random
        // yaw.
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            if (!MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, level, reason))) {
                mob.m_6518_(level, level.m_6436_(pos), reason, null, null);
            }
            if (mob.isSpawnCancelled()) {
                return null;
            }
        }
        level.m_7967_(entity);
        return entity;
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key != null && tag.contains(key);
    }

    public EntityDimensions m_20680_() {
        return dimensions;
    }

    public Component m_20676_() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return Component.m_237115_(key == null ? "entity.unregistered" : "entity." + key.m_135827_() + "." + key.m_135815_());
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return "EntityType[" + key + "]";
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is ignored in this stub, unlike Minecraft, whose builder keeps it as the
         * type's spawn category.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = new EntityDimensions(width, height);
            return this;
        }

        /**
         * The tracking range is dropped in this stub, unlike Minecraft, whose builder stores it
         * for the type.
         */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, dimensions);
        }
    }
}
