/*
 * Builds a melee Monster that wears four armor pieces and holds f_42391_, and that enters a timed
 * rage on its own when its health drops low. m_8119_ counts rageTimer down; on the call where it
 * hits zero, the flag is cleared and effect f_19600_ is removed. In the same call, a low-health
 * check can call enterRageMode again, which sets the flag and the timer and applies three effects.
 * Its target goals add a lower-priority hunt for weakened players and a Monster-targeting goal
 * that runs only when persistent data holds "ReinforcementOwner". On death it makes three
 * independent looting-scaled drop rolls, the last yielding a book with a randomly chosen
 * enchantment.
 */
package com.telvenix.telvenix.entity;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * 华亚帝国（精英）恐怖分子
 *
 * 血量：40
 *
 * 特殊行为：
 * - HP<30%时自动进入狂暴（10秒）
 *
 * 被动：
 * - 死亡掉落绿宝石、钻石、附魔书
 */
public class HuayaEliteThugEntity extends Monster {

    /**
     * rageTimer holds the rage duration. It is set to 200 on entry, and reaching 0
     * ends rage.
     */
    private int rageTimer = 0;
    /**
     * True from enterRageMode until the m_8119_ call that brings rageTimer to 0. Other code can
     * read it through isEnraged().
     */
    private boolean isEnraged = false;

    public HuayaEliteThugEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);

        this.m_21561_(true);
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42391_));
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42464_));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42465_));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42466_));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42467_));

        this.f_21347_[0] = 0.0F;
        this.f_21347_[1] = 0.0F;
        for (int i = 0; i < 4; i++) {
            this.f_21348_[i] = 0.0F;
        }
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Hands back spawnData unchanged and never calls super.m_6518_, so none of the parent's
        // version of this step runs.
        return spawnData;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (rageTimer > 0) {
            rageTimer--;
            // The effect is removed only on the call that moves the timer from 1 to 0.
            if (rageTimer == 0) {
                this.isEnraged = false;
                this.m_21195_(MobEffects.f_19600_);
            }
        }

        // The check runs after the countdown. If health is still under 30% when rage expires, rage
        // restarts in the same call. With m_21233_ at 40, that means health below 12.
        if (!isEnraged && this.m_21223_() < this.m_21233_() * 0.3f && this.rageTimer == 0) {
            enterRageMode();
        }
    }

    private void enterRageMode() {
        isEnraged = true;
        // rageTimer is set to the same 200 given to each MobEffectInstance. On expiry only
        // f_19600_ is removed explicitly.
        rageTimer = 200;
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 0));
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.9));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // A third Player goal with parameter 10 picks only players whose m_21223_ is under half
        // their m_21233_.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (player) -> {
            return player.m_21223_() < player.m_21233_() * 0.5f;
        }));
        // The anonymous override checks for the "ReinforcementOwner" key before super.m_8036_.
        // Without that key this Monster-targeting goal never starts.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<Monster>(this, Monster.class, 10, true, false, null) {
            @Override
            public boolean m_8036_() {
                return HuayaEliteThugEntity.this.getPersistentData().m_128403_("ReinforcementOwner") &&
                       super.m_8036_();
            }
        });
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22279_, 0.34)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22285_, 2.0)
                .m_22268_(Attributes.f_22284_, 6.0)
                .m_22268_(Attributes.f_22278_, 0.5);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        // The rolls are independent, and each threshold rises with looting. The first adds a bonus
        // draw bounded by looting * 2 + 1, but only when looting > 0.
        if (this.f_19796_.m_188501_() < 0.5F + looting * 0.08F) {
            int emeraldCount = 2 + this.f_19796_.m_188503_(4);
            if (looting > 0) {
                emeraldCount += this.f_19796_.m_188503_(looting * 2 + 1);
            }
            this.m_19983_(new ItemStack(Items.f_42616_, emeraldCount));
        }
        if (this.f_19796_.m_188501_() < 0.25F + looting * 0.05F) {
            int diamondCount = 1 + this.f_19796_.m_188503_(2);
            this.m_19983_(new ItemStack(Items.f_42415_, diamondCount));
        }
        if (this.f_19796_.m_188501_() < 0.15F + looting * 0.03F) {
            ItemStack book = new ItemStack(Items.f_42690_);
            // Gathers every registry entry whose m_6586_() is at least 1 and that isAllowedOnBooks
            // accepts. The entry is picked with m_188503_(size), and its level is 1 plus
            // m_188503_(m_6586_()). If m_6586_ is 3, that is 1 + m_188503_(3).
            List<Enchantment> enchantments = BuiltInRegistries.f_256876_.m_123024_()
                    .filter(e -> e.m_6586_() >= 1 && e.isAllowedOnBooks())
                    .collect(Collectors.toList());
            // If no entry qualifies, the book still drops, with no enchantment added.
            if (!enchantments.isEmpty()) {
                Enchantment ench = enchantments.get(this.f_19796_.m_188503_(enchantments.size()));
                int level = 1 + this.f_19796_.m_188503_(ench.m_6586_());
                book.m_41663_(ench, level);
            }
            this.m_19983_(book);
        }
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    @Override
    public boolean m_7307_(Entity entity) {
        if (HuayaAllyUtil.isHuayaAlly(this, entity)) {
            return true;
        }
        return super.m_7307_(entity);
    }

    public boolean isEnraged() {
        return isEnraged;
    }
}
