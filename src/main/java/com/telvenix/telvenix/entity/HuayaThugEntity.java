/*
 * Builds a basic melee Monster whose main hand gets one of two items, picked by a single m_188499_
 * draw in the constructor. Its goals are melee, wandering and looking, and it retaliates against
 * attackers and targets the nearest Player. m_6518_ returns spawnData unchanged without running
 * the parent's version. On death a single looting-scaled roll may add a small stack to the normal
 * drops, and m_7307_ counts anything HuayaAllyUtil.isHuayaAlly accepts as allied.
 */
package com.telvenix.telvenix.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * 华亚帝国恐怖分子
 *
 * 武器：两种武器各1/2几率
 * 血量：20
 *
 * 被动：
 * - 死亡30%几率掉落绿宝石
 */
public class HuayaThugEntity extends Monster {

    public HuayaThugEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);

        this.m_21561_(true);
        // The draw happens once, when the entity is constructed, and nothing else in this class
        // changes the main-hand item.
        if (this.f_19796_.m_188499_()) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42425_));
        } else {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42428_));
        }
        this.f_21347_[0] = 0.0F;
        this.f_21347_[1] = 0.0F;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Returns the incoming spawnData as it is and skips super.m_6518_ entirely.
        return spawnData;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 24.0)
                .m_22268_(Attributes.f_22284_, 2.0);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // The roll succeeds when an m_188501_ draw is under 0.3 + 0.05 per looting level, for
        // example 0.45 at looting 3. The count is 1 plus m_188503_(2).
        if (this.f_19796_.m_188501_() < 0.3F + looting * 0.05F) {
            int emeraldCount = 1 + this.f_19796_.m_188503_(2);
            if (looting > 0) {
                // This bonus is bounded by looting + 1, which is smaller than the elite's looting
                // * 2 + 1. At looting 3 the bound is 4.
                emeraldCount += this.f_19796_.m_188503_(looting + 1);
            }
            this.m_19983_(new ItemStack(Items.f_42616_, emeraldCount));
        }
    }

    @Override
    public boolean m_6785_(double distance) {
        // Returns false for every distance passed in.
        return false;
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    @Override
    public boolean m_7307_(Entity entity) {
        // Entities that HuayaAllyUtil.isHuayaAlly accepts count as allied first. Everything else
        // falls back to super's check.
        if (HuayaAllyUtil.isHuayaAlly(this, entity)) {
            return true;
        }
        return super.m_7307_(entity);
    }
}
