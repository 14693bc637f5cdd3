/*
 * A flying mob built on Bat that attacks players with a dash and a frontal breath while circling
 * its target, and passes part of player-dealt damage to a linked ChangweiEntity. Three private
 * goals read its fields directly. The dash and breath goals each start once when their distance
 * and cooldown checks pass and call performDash or performFrostBreath, which reset the cooldowns.
 * The circle goal steers the navigation around the target on each update while no dash runs. On
 * the server, m_8119_ greets once, counts both cooldowns down and, during a dash, pushes the mob
 * toward a stored point.
 */
package com.telvenix.telvenix.entity;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 瀛龙 - 会飞的 Boss 实体
 * 核心机制：
 *   围绕目标盘旋，冲刺，冰吐息
 */
public class YinglongEntity extends Bat {
    
    // 技能状态
    private int dashCooldown = 0;
    /**
     * Both cooldowns count m_8119_ updates and are reset only by performDash and
     * performFrostBreath; the goals read them to decide whether to start.
     */
    private int breathCooldown = 0;
    private static final int DASH_COOLDOWN_TICKS = 100;
    private static final int BREATH_COOLDOWN_TICKS = 80;
    
    // 主人：玩家攻击本实体时，主人同时受到部分伤害
    private ChangweiEntity owner = null;
    
    // 飞行状态
    private int circleTick = 0;
    /**
     * Only performDash sets this flag, and the dash block in m_8119_ clears it when dashTicks runs
     * out. While it is true, performDash refuses, the dash goal cannot start and the circle goal
     * stands down.
     */
    private boolean isDashing = false;
    /**
     * The point the dash steers toward; performDash replaces it on every accepted dash.
     */
    private Vec3 dashTarget = Vec3.f_82478_;
    private int dashTicks = 0;
    
    // 是否已说过第一句话
    private boolean hasGreeted = false;
    
    public YinglongEntity(EntityType<? extends Bat> entityType, Level level) {
        super(entityType, level);
        // FlyingMoveControl replaces the inherited f_21342_, so the navigation built in m_6037_
        // drives flight.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_20242_(true);
        this.m_21530_();
    }
    
    @Override
    protected PathNavigation m_6037_(Level level) {
        // The breath and circle goals reach this object through m_21573_; three flags are set on
        // it before it is returned.
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.m_26440_(false);
        nav.m_7008_(true);
        nav.m_26443_(true);
        return nav;
    }

    /**
     * The dash, breath and circle goals all claim MOVE and LOOK, so when several can start the
     * lower number wins: dash at 4 to 20 blocks, breath inside 5, circling otherwise. Targeting
     * only ever picks the nearest Player.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new YinglongDashGoal(this));
        this.f_21345_.m_25352_(2, new YinglongBreathGoal(this));
        this.f_21345_.m_25352_(3, new YinglongCircleGoal(this));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
    
    public static AttributeSupplier.Builder m_27455_() {
        // Built on Mob.m_21552_ with seven attribute overrides.
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22276_, 150.0D)
            .m_22268_(Attributes.f_22281_, 8.0D)
            .m_22268_(Attributes.f_22279_, 0.6D)
            .m_22268_(Attributes.f_22280_, 1.2D)
            .m_22268_(Attributes.f_22277_, 48.0D)
            .m_22268_(Attributes.f_22284_, 4.0D)
            .m_22268_(Attributes.f_22278_, 0.4D);
    }
    
    public void setOwner(ChangweiEntity owner) {
        this.owner = owner;
    }
    
    private void broadcastMessage(String msg) {
        // Does nothing off the server. On the server it sends the message, behind a fixed coloured
        // prefix, to every player returned by m_20194_().m_6846_().m_11314_(), not only those in
        // this level.
        if (this.m_9236_().f_46443_) return;
        Component component = Component.m_237113_("§d§l[瀛龙]§r " + msg);
        for (ServerPlayer player : this.m_20194_().m_6846_().m_11314_()) {
            player.m_213846_(component);
        }
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Everything below runs only on the server; the client keeps just the superclass
        // behaviour.
        if (this.m_9236_().f_46443_) return;
        
        // 首次生成时的说的第一句话
        if (!hasGreeted) {
            // The flag is set before sending, so the greeting goes out once per instance, on its
            // first server-side update.
            hasGreeted = true;
            broadcastMessage("§d爹，我来了！");
        }
        
        // 更新技能冷却
        if (dashCooldown > 0) dashCooldown--;
        // Both cooldowns drop by one on every update, including during a dash, so 100 and 80 mean
        // that many updates.
        if (breathCooldown > 0) breathCooldown--;
        
        // 冲刺动画
        if (isDashing) {
            dashTicks--;
            // The direction is recomputed from the current position on each update, normalized and
            // scaled to 1.5, and its vertical part is halved when applied. Example: a dashTarget 4
            // east and 3 up gives the unit vector (0.8, 0.6, 0) and a motion of (1.2, 0.45, 0).
            Vec3 motion = dashTarget.m_82546_(this.m_20182_()).m_82541_().m_82490_(1.5);
            this.m_20334_(motion.f_82479_, motion.f_82480_ * 0.5, motion.f_82481_);
            
            if (this.m_9236_() instanceof ServerLevel server) {
                server.m_8767_(ParticleTypes.f_123744_, m_20185_(), m_20186_(), m_20189_(),
                    5, 0.2, 0.1, 0.2, 0.1);
            }
            
            // performDash sets dashTicks to 15 and this block decrements before testing, so the
            // push lasts 15 updates.
            if (dashTicks <= 0) {
                isDashing = false;
            }
        }
        
        circleTick++;
    }
    
    /**
     * 执行冲刺攻击
     */
    public void performDash(Player target) {
        // These are the same guards that YinglongDashGoal checks, so a direct caller cannot bypass
        // the cooldown or restart a running dash.
        if (dashCooldown > 0 || isDashing) return;
        dashCooldown = DASH_COOLDOWN_TICKS;
        isDashing = true;
        dashTicks = 15;
        
        // 随机说话
        if (f_19796_.m_188501_() < 0.4F) {
            // Sent only when m_188501_ returns below 0.4.
            broadcastMessage("§a老子现在也要当当华亚少爷！");
        }
        
        // 记录冲刺目标
        Vec3 targetPos = target.m_20182_();
        Vec3 direction = targetPos.m_82546_(this.m_20182_()).m_82541_();
        // The aim point overshoots the player by 3 along the line from the mob. Example: mob at x
        // 0 and player at x 10, at the same height and z, give a dashTarget at x 13.
        dashTarget = targetPos.m_82549_(direction.m_82490_(3.0));
        
        // 冲刺伤害
        this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82400_(2.0),
            player -> player.m_6084_()).forEach(player -> {
            // Damage is dealt once, at the start of the dash, to live players within the mob's box
            // widened by 2.0, not along the path. The 2.0 knockback applies only when m_6469_
            // reports that the hit landed.
            if (player.m_6469_(this.m_269291_().m_269333_(this), 10.0F)) {
                player.m_147240_(2.0, this.m_20185_() - player.m_20185_(), this.m_20189_() - player.m_20189_());
            }
        });
        
        // 音效
        this.m_5496_(SoundEvents.f_11893_, 1.5F, 1.5F);
    }
    
    /**
     * 执行吐息攻击
     */
    public void performFrostBreath() {
        // Only the cooldown gates the breath; no target is needed here.
        if (breathCooldown > 0) return;
        breathCooldown = BREATH_COOLDOWN_TICKS;
        
        if (f_19796_.m_188501_() < 0.4F) {
            broadcastMessage("§b芜湖，好纯！");
        }
        
        // 冰吐息范围攻击，只命中前方半圆内的玩家
        this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82377_(5.0, 3.0, 5.0),
            player -> player.m_6084_()).forEach(player -> {
            double dx = player.m_20185_() - this.m_20185_();
            double dz = player.m_20189_() - this.m_20189_();
            // 换算到与实体朝向相同的角度基准（朝向 0 度为 +Z）
            double angle = Math.toDegrees(Math.atan2(dz, dx)) - 90.0;
            // m_146908_ is normalized into 0 to 360 even when negative, so −30 becomes 330.
            // Example: a player straight along +Z gives atan2 90, so angle 0; with facing 350 the
            // difference 350 folds to 10 and the player is hit. A player along −Z gives angle
            // −180; against facing 0 the difference stays 180 and the player is missed.
            double facing = ((this.m_146908_() % 360) + 360) % 360;
            double diff = Math.abs(angle - facing) % 360;
            // Folding to the shorter way round keeps diff between 0 and 180, so the test below
            // covers 90 degrees on each side of the facing.
            diff = Math.min(diff, 360 - diff);
            
            if (diff < 90.0) {
                // The three effects, each lasting 100, are applied only when m_6469_ returns true.
                if (player.m_6469_(this.m_269291_().m_269333_(this), 6.0F)) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 1));
                }
            }
        });
        
        // 冰吐息粒子
        if (this.m_9236_() instanceof ServerLevel server) {
            for (int i = 0; i < 30; i++) {
                // Each of the 30 spots lies (2 + 3r) times the x and z of m_20154_ ahead, where r
                // comes from m_188500_; r of 0.5 gives 3.5 times. Its height is 0.5 plus a second
                // draw above the feet.
                double px = m_20185_() + this.m_20154_().f_82479_ * (2 + f_19796_.m_188500_() * 3);
                double py = m_20186_() + 0.5 + f_19796_.m_188500_() * 1.0;
                double pz = m_20189_() + this.m_20154_().f_82481_ * (2 + f_19796_.m_188500_() * 3);
                server.m_8767_(ParticleTypes.f_123754_, px, py, pz,
                    3, 0.3, 0.3, 0.3, 0.05);
            }
        }
        
        this.m_5496_(SoundEvents.f_12320_, 1.0F, 0.5F);
    }
    
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage is forwarded only on the server, while owner is set and m_6084_, and only when
        // m_7639_ is a Player; the owner takes 30% through the m_269264_ source. Example: 20
        // incoming sends 6 to the owner. This runs before super, so the owner is charged even if
        // the superclass then rejects the hit.
        if (!this.m_9236_().f_46443_ && owner != null && owner.m_6084_()) {
            if (source.m_7639_() instanceof Player) {
                owner.m_6469_(this.m_269291_().m_269264_(), amount * 0.3F);
            }
        }
        return super.m_6469_(source, amount);
    }
    
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Two stacks of 5 + m_188503_(6) items each; a draw of 3 gives a stack of 8.
        this.m_19983_(new ItemStack(Items.f_42612_, 5 + f_19796_.m_188503_(6)));
        this.m_19983_(new ItemStack(Items.f_42616_, 5 + f_19796_.m_188503_(6)));
    }
    
    @Override
    public boolean m_6785_(double distance) {
        // Returns false for any distance; the three overrides below are fixed false as well.
        return false;
    }
    
    @Override
    protected boolean m_8028_() { return false; }
    
    @Override
    public boolean m_6162_() { return false; }
    
    @Override
    public boolean m_27452_() { return false; }
    
    // 华亚阵营的实体视为盟友
    @Override
    public boolean m_7307_(Entity entity) {
        // HuayaAllyUtil is consulted first, and the inherited rule decides only when it answers
        // no.
        if (HuayaAllyUtil.isHuayaAlly(this, entity)) return true;
        return super.m_7307_(entity);
    }
    
    // AI: 冲刺接近玩家
    private static class YinglongDashGoal extends Goal {
        private final YinglongEntity yinglong;
        private int timer = 0;
        
        public YinglongDashGoal(YinglongEntity yinglong) {
            this.yinglong = yinglong;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
        
        @Override
        public boolean m_8036_() {
            LivingEntity target = yinglong.m_5448_();
            if (target == null || !target.m_6084_()) return false;
            // These repeat performDash's own guards, so the goal does not start when the call
            // would be refused.
            if (yinglong.dashCooldown > 0) return false;
            if (yinglong.isDashing) return false;
            double distSqr = yinglong.m_20280_(target);
            // The bounds are squared distances: 16 and 400 mean strictly between 4 and 20 blocks
            // away.
            return distSqr > 16.0 && distSqr < 400.0;
        }
        
        @Override
        public void m_8056_() {
            LivingEntity target = yinglong.m_5448_();
            if (target instanceof Player player) {
                // A target that is not a Player causes no dash.
                yinglong.performDash(player);
            }
        }
        
        /**
         * Returning false makes the goal a one-shot: the action happens in m_8056_ and the goal
         * stops immediately.
         */
        @Override
        public boolean m_8045_() { return false; }
    }
    
    // AI: 吐冰攻击
    private static class YinglongBreathGoal extends Goal {
        private final YinglongEntity yinglong;
        
        public YinglongBreathGoal(YinglongEntity yinglong) {
            this.yinglong = yinglong;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
        
        @Override
        public boolean m_8036_() {
            LivingEntity target = yinglong.m_5448_();
            if (target == null || !target.m_6084_()) return false;
            if (yinglong.breathCooldown > 0) return false;
            double distSqr = yinglong.m_20280_(target);
            // A squared distance of 25 means strictly within 5 blocks.
            return distSqr < 25.0;
        }
        
        @Override
        public void m_8056_() {
            // The breath fires before the navigation call, using the mob's facing at that moment.
            yinglong.performFrostBreath();
            LivingEntity target = yinglong.m_5448_();
            if (target != null) {
                yinglong.m_21573_().m_5624_(target, -1.0);
            }
        }
        
        @Override
        public boolean m_8045_() { return false; }
    }
    
    // AI: 在玩家周围盘旋
    private static class YinglongCircleGoal extends Goal {
        private final YinglongEntity yinglong;
        /**
         * The angle persists between runs, so the orbit resumes where it left off.
         */
        private double angle = 0;
        
        public YinglongCircleGoal(YinglongEntity yinglong) {
            this.yinglong = yinglong;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
        
        @Override
        public boolean m_8036_() {
            LivingEntity target = yinglong.m_5448_();
            return target != null && target.m_6084_() && !yinglong.isDashing;
        }
        
        @Override
        public void m_8037_() {
            LivingEntity target = yinglong.m_5448_();
            if (target == null) return;
            
            // At 0.05 per call, a full orbit takes about 126 calls (2π / 0.05).
            angle += 0.05;
            // The radius is redrawn on every call from 4 plus twice m_188500_. Example: angle 0
            // with radius 5 puts the waypoint 5 east of the target and 2 above its feet.
            double radius = 4.0 + yinglong.f_19796_.m_188500_() * 2.0;
            double x = target.m_20185_() + Math.cos(angle) * radius;
            double z = target.m_20189_() + Math.sin(angle) * radius;
            // The height bobs by up to 1 up or down, at twice the orbit rate.
            double y = target.m_20186_() + 2.0 + Math.sin(angle * 2) * 1.0;
            yinglong.m_21573_().m_26519_(x, y, z, 1.0);
            yinglong.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }
        
        /**
         * Returns true, so m_8037_ is asked to run on every update rather than at the reduced goal
         * rate.
         */
        @Override
        public boolean m_183429_() { return true; }
    }
}
