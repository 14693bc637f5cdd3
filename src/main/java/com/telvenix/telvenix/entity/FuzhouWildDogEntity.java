/*
 * Defines a hostile wolf variant that can never be tamed, plays custom sounds and, when spawned by
 * a spawner, adds a small pack around itself. Its goal list replaces the wolf's behaviour with
 * melee attacks on players and on anything that hurts it. Taming is shut off in three places:
 * m_21824_ always returns false, m_7105_ ignores its argument, and m_6071_ returns PASS for every
 * interaction.
 */
package com.telvenix.telvenix.entity;

import com.telvenix.telvenix.ModEntities;
import com.telvenix.telvenix.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

// 不可被驯服的野狗，会主动攻击玩家；由刷怪笼生成时会额外带出几只同伴
public class FuzhouWildDogEntity extends Wolf {

    public FuzhouWildDogEntity(EntityType<? extends Wolf> entityType, Level level) {
        super(entityType, level);
        // This dispatches to the empty m_7105_ override below, so the call changes nothing.
        this.m_7105_(false);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Extra dogs are added only when f_46443_ is false and the reason is MobSpawnType.SPAWNER;
        // for any other spawn reason the superclass result is returned unchanged.
        if (!m_9236_().f_46443_) {
            if (reason == MobSpawnType.SPAWNER) {
                // 2 plus f_19796_.m_188503_(3) companions.
                int extra = 2 + this.f_19796_.m_188503_(3);
                for (int i = 0; i < extra; i++) {
                    FuzhouWildDogEntity buddy = ModEntities.FUZHOU_WILD_DOG.get().m_20615_(m_9236_());
                    if (buddy != null) {
                        // Horizontal scatter: a draw of 0.75 gives (0.75 − 0.5) × 4.0 = 1.0 block,
                        // while y is copied from this dog.
                        double dx = (this.f_19796_.m_188500_() - 0.5) * 4.0;
                        double dz = (this.f_19796_.m_188500_() - 0.5) * 4.0;
                        buddy.m_7678_(this.m_20185_() + dx, this.m_20186_(), this.m_20189_() + dz, this.f_19796_.m_188501_() * 360f, 0f);
                        // Companions are only positioned and added; m_6518_ is not called on them
                        // here, so this code never makes them spawn companions of their own.
                        m_9236_().m_7967_(buddy);
                    }
                }
            }
        }
        return data;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // Floating comes first, then the melee chase at speed 1.2; on the target side, anything
        // that hurt the dog outranks the nearest player.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder m_30425_() {
        // Starts from the wolf's attribute set and overrides four values, for example 4.0 for
        // f_22276_.
        return Wolf.m_30425_()
            .m_22268_(Attributes.f_22276_, 4.0)
            .m_22268_(Attributes.f_22281_, 1.5)
            .m_22268_(Attributes.f_22279_, 0.3)
            .m_22268_(Attributes.f_22277_, 32.0);
    }

    // ==================== 声音 ====================

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.XUAN_DOG_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.XUAN_DOG_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        // The death sound reuses the hurt sound.
        return ModSounds.XUAN_DOG_HURT.get();
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eye height is 60% of the f_20378_ dimension, so a value of 1.0 gives 0.6.
        return dimensions.f_20378_ * 0.6f;
    }

    // ==================== 驯服关闭（不可绑定主人） ====================

    @Override
    public boolean m_21824_() {
        return false;
    }

    @Override
    public void m_7105_(boolean tamed) {
        // 保持永不驯服
    }

    @Override
    public boolean m_6785_(double distance) {
        // Returns true for every distance.
        return true;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Returns PASS for every player and hand without calling super, so the wolf's own
        // interaction handling never runs.
        return InteractionResult.PASS;
    }
}
