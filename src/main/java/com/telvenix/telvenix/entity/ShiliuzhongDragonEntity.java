/*
 * A hostile boss mob whose server-side update, m_8119_, runs two timed skills from plain counter
 * fields. Each update refreshes the boss bar from m_21223_ divided by m_21233_ and counts the
 * timers down. While a live Player is targeted, the mob periodically broadcasts a warning,
 * launches itself at that player, applies an effect and opens a window of repeated area hits. Once
 * m_21223_ is below half of m_21233_, a second cycle applies an effect to the mob for 40 updates,
 * then moves it next to the target and strikes the players around it.
 */
package com.telvenix.telvenix.entity;

import com.telvenix.telvenix.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * 十六中之龙 - Boss 实体
 * 核心机制：
 *   - 锁定玩家目标后冲向目标，使其减速，并在周围造成多段伤害
 *   - 血量降到一半后，会周期性地隐身潜入一段时间，然后在目标附近冒出并攻击周围的玩家
 */
public class ShiliuzhongDragonEntity extends Monster {
    
    /**
     * One bar object serves all viewers: m_6457_ and m_6452_ add and remove players, m_8119_ and
     * m_8024_ rewrite its progress from the health ratio, and m_142687_ clears it.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
        Component.m_237113_("§c§l十六中之龙"),
        BossEvent.BossBarColor.RED,
        BossEvent.BossBarOverlay.PROGRESS
    );
    
    // 技能状态
    private int headRubCooldown = 0;
    /**
     * Counted down only inside the below-half branch of m_8119_, so if m_21223_ climbs back to
     * half of m_21233_ or more, the remaining cooldown stays frozen until it drops again.
     */
    private int diveCooldown = 0;
    /**
     * Set to 40 when a dive starts and decremented in that same update, so the mob reappears on
     * the 40th update counting the start.
     */
    private int diveTimer = 0;
    private boolean isDiving = false;
    /**
     * While nonzero, players near the mob are hit every fifth update and the mob's yaw jitters at
     * the end of m_8119_.
     */
    private int multiHitTimer = 0;
    
    public ShiliuzhongDragonEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 50;
    }
    
    /**
     * f_21345_ gets the movement and melee goals and f_21346_ the target choice: first whoever
     * hurt the mob, otherwise the nearest Player. The skills in m_8119_ need m_5448_ to be a live
     * Player, so a non-player attacker chosen by HurtByTargetGoal triggers no skill.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
    
    /**
     * Starts from Monster.m_33035_ and overrides six attributes; anything not named here keeps
     * that builder's values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 200.0D)
            .m_22268_(Attributes.f_22281_, 8.0D)
            .m_22268_(Attributes.f_22284_, 8.0D)
            .m_22268_(Attributes.f_22279_, 0.3D)
            .m_22268_(Attributes.f_22277_, 48.0D)
            .m_22268_(Attributes.f_22278_, 1.0D);
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // All skill logic is gated on f_46443_ being false, and the ServerLevel casts used for
        // broadcasting rely on this gate.
        if (!this.m_9236_().f_46443_) {
            // Rewriting progress on every update lets the bar follow health changes from any
            // cause, not only hits.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
            
            // 更新技能冷却
            if (headRubCooldown > 0) headRubCooldown--;
            if (multiHitTimer > 0) {
                multiHitTimer--;
                // The counter is decremented before the modulo test, so from 30 the hits land at
                // 25, 20, 15, 10, 5 and 0: six hits of 4.0, or 24 in total, for a player who stays
                // within reach. The player list is queried again each time, from the mob's
                // m_20191_ box widened by m_82400_(2.5).
                if (multiHitTimer % 5 == 0) {
                    // 多段攻击
                    AABB hitBox = this.m_20191_().m_82400_(2.5);
                    for (Player p : this.m_9236_().m_45976_(Player.class, hitBox)) {
                        p.m_6469_(this.m_269291_().m_269333_(this), 4.0f);
                    }
                }
            }
            
            // 技能1：大头冲锋蹭脚
            if (headRubCooldown <= 0 && this.m_5448_() instanceof Player target && target.m_6084_()) {
                // The decrement at the top runs first in the same call, so the charge repeats
                // every 200 updates while a live player stays targeted. Because the field starts
                // at 0, the first charge comes as soon as a player is targeted.
                headRubCooldown = 200;
                // 广播
                for (ServerPlayer p : ((ServerLevel)this.m_9236_()).m_6907_()) {
                    p.m_213846_(Component.m_237113_("§6昊龙要用头蹭你的鞋底了！"));
                }
                
                // 冲向目标
                double dx = target.m_20185_() - this.m_20185_();
                double dz = target.m_20189_() - this.m_20189_();
                double dist = Math.sqrt(dx * dx + dz * dz);
                // The guard keeps the division away from near-zero distances; when closer than 0.5
                // the launch is skipped but the effect and the hit window still start. Example: dx
                // 3 and dz 4 give dist 5 and a velocity of (1.5, 0.4, 2.0), 2.5 horizontally
                // toward the target.
                if (dist > 0.5) {
                    this.m_20334_(dx / dist * 2.5, 0.4, dz / dist * 2.5);
                }
                
                // 给目标添加减速
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 4));
                
                // 准备多段攻击
                multiHitTimer = 30;
            }
            
            // 技能2：血量低于一半后的潜入
            if (this.m_21223_() < this.m_21233_() * 0.5) {
                // isDiving blocks re-entry, and diveCooldown is set to 300 here. The decrement at
                // the end of this branch runs in the same update, so a new dive can start 300
                // updates after the previous one began.
                if (diveCooldown <= 0 && !isDiving && this.m_5448_() instanceof Player target && target.m_6084_()) {
                    diveCooldown = 300;
                    isDiving = true;
                    diveTimer = 40;
                    // The effect lasts 100 but is removed by m_21195_ when the dive finishes after
                    // 40.
                    this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 100, 0, false, false));
                    
                    // 广播
                    for (ServerPlayer p : ((ServerLevel)this.m_9236_()).m_6907_()) {
                        p.m_213846_(Component.m_237113_("§3龙潜于渊！"));
                    }
                }
                
                if (isDiving) {
                    diveTimer--;
                    
                    // 潜入粒子
                    if (this.m_9236_() instanceof ServerLevel sl) {
                        sl.m_8767_(ParticleTypes.f_123769_, 
                            this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                            10, 0.5, 0.2, 0.5, 0.1);
                    }
                    
                    // If m_5448_ is no longer a Player at this point, the dive just ends and the
                    // effect is removed, with no relocation and no damage.
                    if (diveTimer <= 0) {
                        isDiving = false;
                        this.m_21195_(MobEffects.f_19609_);
                        
                        // 在目标面朝方向两格处冒出
                        if (this.m_5448_() instanceof Player target) {
                            BlockPos tpPos = target.m_20183_().m_5484_(target.m_6350_(), 2);
                            // When the block state at tpPos fails both the m_60795_ and the
                            // m_247087_ checks, the mob is placed on the target's own position
                            // instead.
                            if (!this.m_9236_().m_8055_(tpPos).m_60795_() && !this.m_9236_().m_8055_(tpPos).m_247087_()) {
                                this.m_6021_(target.m_20185_(), target.m_20186_(), target.m_20189_()); // 直接在目标位置
                            } else {
                                // Adding 0.5 centres the mob on the block in x and z.
                                this.m_6021_(tpPos.m_123341_() + 0.5, tpPos.m_123342_(), tpPos.m_123343_() + 0.5);
                            }
                            
                            // 冒出特效
                            if (this.m_9236_() instanceof ServerLevel sl) {
                                sl.m_8767_(ParticleTypes.f_123769_, 
                                    this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                                    50, 1.5, 1.0, 1.5, 0.2);
                            }
                            
                            // 攻击出现位置的玩家
                            AABB hitBox = this.m_20191_().m_82400_(3.0);
                            // One strike per dive: 6.0 to each Player in the box widened by 3.0
                            // around the new position.
                            for (Player p : this.m_9236_().m_45976_(Player.class, hitBox)) {
                                p.m_6469_(this.m_269291_().m_269333_(this), 6.0f);
                            }
                        }
                    }
                }
                
                if (diveCooldown > 0) diveCooldown--;
            }
            
            // 多段攻击期间随机摆动身体和头部
            if (multiHitTimer > 0) {
                // The offset is 20 × (m_188501_ − 0.5), so a value of 0.75 turns f_20883_ by 5;
                // copying it into f_20885_ keeps head and body aligned.
                this.f_20883_ += 20 * (this.f_19796_.m_188501_() - 0.5f);
                this.f_20885_ = this.f_20883_;
            }
        }
    }
    
    @Override
    protected void m_8024_() {
        super.m_8024_();
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }
    
    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Players are added to the bar here and removed in m_6452_, each time after the superclass
        // call.
        this.bossEvent.m_6543_(player);
    }
    
    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }
    
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        super.m_142687_(reason);
        // The bar loses all its players for any removal reason.
        this.bossEvent.m_7706_();
    }
    
    @Override
    public boolean m_6094_() {
        // Returns true unconditionally.
        return true;
    }
    
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Adds nothing to the superclass handling.
        return super.m_6469_(source, amount);
    }
    
    @Override
    protected SoundEvent m_7515_() {
        return null; // 无环境音
    }
    
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // The same sound is used for m_7975_ and m_5592_.
        return ModSounds.XUAN_DOG_HURT.get();
    }
    
    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.XUAN_DOG_HURT.get();
    }
    
    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Returns 1.6 for every pose and dimension.
        return 1.6f;
    }
    
    @Override
    public boolean m_6785_(double distance) {
        // Returns false for any distance.
        return false;
    }
}
