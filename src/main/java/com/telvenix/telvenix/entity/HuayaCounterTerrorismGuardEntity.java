/*
 * Builds a melee Monster that can raise its off-hand item to block. The constructor equips
 * main-hand f_42383_ with f_44980_ at level 2, puts f_42740_ in the off hand and fills four armor
 * slots. The nested GuardShieldBlockGoal decides when a block starts and ends, and it works
 * through startShieldBlock and stopShieldBlock, which flip isBlockingWithShield. m_8119_ re-issues
 * the off-hand use while that flag is set and counts down shieldCooldown, which the goal both sets
 * and checks. While blocking, m_6469_ cuts incoming damage and charges it to the off-hand stack
 * through m_7909_, and m_21254_ reports true.
 */
package com.telvenix.telvenix.entity;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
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
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

/**
 * 华亚帝国反恐特种部队
 *
 * 武器：附魔剑 + 盾牌（可动态举盾）
 * 血量：53
 *
 * 被动：
 * - 死亡掉落绿宝石和钻石
 */
public class HuayaCounterTerrorismGuardEntity extends Monster {

    /**
     * Drops by one on each m_8119_ call and stops at zero. While it is above zero,
     * GuardShieldBlockGoal neither starts nor continues a block. The goal sets it to 10 plus a
     * m_188503_(15) draw when its blockTimer runs out.
     */
    private int shieldCooldown = 0;
    /**
     * Only startShieldBlock sets this and only stopShieldBlock clears it. It stays true from the
     * goal's start to its stop even if the off-hand use ends on its own in between.
     */
    private boolean isBlockingWithShield = false;

    public HuayaCounterTerrorismGuardEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);

        // 给予武器：附魔剑 + 盾牌
        ItemStack mainHand = new ItemStack(Items.f_42383_);
        mainHand.m_41663_(Enchantments.f_44980_, 2);
        this.m_8061_(EquipmentSlot.MAINHAND, mainHand);

        // The off-hand item must match f_42740_ for both startShieldBlock and m_7909_. If the
        // stack is replaced or used up, no block can start and no durability is charged.
        this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_));

        // 盔甲
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));

        // Passes 0.0F to m_21409_ for every EquipmentSlot value, which covers the six slots filled
        // above.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.m_21409_(slot, 0.0F);
        }

        this.m_21530_();
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.3, true));
        // The block goal runs at priority 2, behind melee. It claims only the LOOK flag, so only
        // goals that also need LOOK compete with it.
        this.f_21345_.m_25352_(2, new GuardShieldBlockGoal(this));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        // Retaliation against whoever hurt it comes first. Otherwise the nearest Player is chosen.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 53.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22279_, 0.26)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22278_, 0.6)
                .m_22268_(Attributes.f_22284_, 15.0)
                .m_22268_(Attributes.f_22285_, 0.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (shieldCooldown > 0) {
            shieldCooldown--;
        }

        // 举盾期间保持使用副手盾牌
        if (isBlockingWithShield && !this.m_6117_()) {
            // Re-issues the off-hand use whenever the flag is set but m_6117_ reports false. A
            // block that something else interrupts therefore resumes here until stopShieldBlock
            // clears the flag.
            this.m_6672_(InteractionHand.OFF_HAND);
        }
    }

    /**
     * Does nothing if a block is already active or the m_21206_ stack is not f_42740_. Otherwise
     * it sets the flag before starting the use, so m_8119_ keeps the use going from the next call
     * on.
     */
    private void startShieldBlock() {
        if (!isBlockingWithShield && this.m_21206_().m_150930_(Items.f_42740_)) {
            isBlockingWithShield = true;
            this.m_6672_(InteractionHand.OFF_HAND);
        }
    }

    /**
     * Clears the flag before calling m_5810_, so m_8119_ will not restart the use. When not
     * blocking it does nothing, so repeated calls from the goal are harmless.
     */
    private void stopShieldBlock() {
        if (isBlockingWithShield) {
            isBlockingWithShield = false;
            this.m_5810_();
        }
    }

    @Override
    public boolean m_21254_() {
        // While the flag is set this returns true no matter what super would report.
        return isBlockingWithShield || super.m_21254_();
    }

    @Override
    protected void m_7909_(float damageAmount) {
        // Charges only while blocking with f_42740_ in the off hand. The cost is max(1,
        // (int)(damageAmount / 2)): 3.96 costs 1, 10 costs 5, and any hit costs at least 1. The
        // m_41622_ callback passes OFF_HAND to m_21190_.
        if (isBlockingWithShield && this.m_21206_().m_150930_(Items.f_42740_)) {
            this.m_5496_(SoundEvents.f_12346_, 1.0F, 0.8F + this.m_9236_().f_46441_.m_188501_() * 0.4F);

            ItemStack shield = this.m_21206_();
            shield.m_41622_(Math.max(1, (int)(damageAmount / 2.0f)), this, (entity) -> {
                entity.m_21190_(InteractionHand.OFF_HAND);
            });

            this.m_147240_(0.5, this.m_20154_().f_82479_, this.m_20154_().f_82481_);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Sources in this tag skip the cut. Any other damage is cut to 33% before the shield cost
        // and super see it. For example, 12 becomes 3.96, which costs the shield 1. A hit that
        // super blocks is charged to the shield there, so it is charged here only otherwise.
        if (isBlockingWithShield && !source.m_269533_(DamageTypeTags.f_268490_)) {
            amount *= 0.33f;
            if (!this.m_21275_(source)) this.m_7909_(amount);
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        if (this.f_19796_.m_188501_() < 0.6F + looting * 0.08F) {
            // The count is 3 plus m_188503_(5). A bonus draw is added only when looting > 0; at
            // looting 2 its bound is 2 * 2 + 1 = 5.
            int emeraldCount = 3 + this.f_19796_.m_188503_(5);
            if (looting > 0) {
                emeraldCount += this.f_19796_.m_188503_(looting * 2 + 1);
            }
            this.m_19983_(new ItemStack(Items.f_42616_, emeraldCount));
        }
        // This roll is independent of the first. Its threshold is 0.35 + 0.05 per looting level,
        // and its count of 2 plus m_188503_(3) gets no looting bonus.
        if (this.f_19796_.m_188501_() < 0.35F + looting * 0.05F) {
            int diamondCount = 2 + this.f_19796_.m_188503_(3);
            this.m_19983_(new ItemStack(Items.f_42415_, diamondCount));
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
    public boolean m_6162_() {
        return false;
    }

    @Override
    public boolean m_7307_(Entity entity) {
        // Entities that HuayaAllyUtil.isHuayaAlly accepts count as allied before super is asked.
        // Everything else falls back to super's check.
        if (HuayaAllyUtil.isHuayaAlly(this, entity)) {
            return true;
        }
        return super.m_7307_(entity);
    }

    /**
     * m_8036_ gates entry, and m_8056_ starts the block and arms blockTimer. m_8037_ counts the
     * timer down and sets the owner's shieldCooldown when it expires. m_8045_ returns false once
     * the timer, the cooldown, the target or the distance says so, and m_8041_ lowers the block.
     */
    private static class GuardShieldBlockGoal extends Goal {
        private final HuayaCounterTerrorismGuardEntity guard;
        /**
         * m_8056_ sets this to 20 plus a m_188503_(30) draw. m_8037_ lowers it by one per call and
         * raises it back to at least 10 while f_20916_ is above zero.
         */
        private int blockTimer = 0;

        public GuardShieldBlockGoal(HuayaCounterTerrorismGuardEntity guard) {
            this.guard = guard;
            this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = guard.m_5448_();
            // The checks run in order: a live target, m_20280_ within 64, then no cooldown. Only
            // after those come the three reasons to start.
            if (target == null || !target.m_6084_()) {
                return false;
            }
            double distSqr = guard.m_20280_(target);
            if (distSqr > 64.0) {
                return false;
            }
            if (guard.shieldCooldown > 0) {
                return false;
            }
            // If the target is mid-use with one of these three items, blocking starts whatever the
            // health or random roll.
            if (target.m_6117_()) {
                if (target.m_21211_().m_150930_(Items.f_42411_) ||
                    target.m_21211_().m_150930_(Items.f_42717_) ||
                    target.m_21211_().m_150930_(Items.f_42713_)) {
                    return true;
                }
            }
            // Blocks when m_21223_ is under 40% of m_21233_. For example, with 53 that means
            // anything under 21.2.
            if (guard.m_21223_() < guard.m_21233_() * 0.4f) {
                return true;
            }
            // Otherwise a draw under 0.25 starts a block, so a target in range can trigger it at
            // random whenever this is polled.
            return guard.f_19796_.m_188501_() < 0.25f;
        }

        @Override
        public void m_8056_() {
            guard.startShieldBlock();
            // The timer is armed even if startShieldBlock did nothing because the off hand lacks
            // f_42740_.
            blockTimer = 20 + guard.f_19796_.m_188503_(30);
        }

        @Override
        public void m_8037_() {
            blockTimer--;
            if (blockTimer <= 0) {
                guard.shieldCooldown = 10 + guard.f_19796_.m_188503_(15);
            }
            // This runs after the expiry check. A timer that already reached zero has therefore
            // set shieldCooldown this call, and m_8045_ then returns false on the cooldown. The
            // raise to 10 only extends blocks that have not yet expired.
            if (guard.f_20916_ > 0) {
                blockTimer = Math.max(blockTimer, 10);
            }
        }

        @Override
        public boolean m_8045_() {
            // Repeats m_8036_'s target, cooldown and distance checks and adds the timer. There is
            // no health or random check, so a running block lasts until one of these fails.
            LivingEntity target = guard.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            if (guard.shieldCooldown > 0) {
                return false;
            }
            if (blockTimer <= 0) {
                return false;
            }
            double distSqr = guard.m_20280_(target);
            return distSqr <= 64.0;
        }

        @Override
        public void m_8041_() {
            // stopShieldBlock does nothing when no block is active, so ending the goal is harmless
            // even if m_8056_ never raised the off-hand item.
            guard.stopShieldBlock();
        }
    }
}
