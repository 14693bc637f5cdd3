/*
 * A tameable companion mob that follows its owner, heals the owner's nearby dogs, and can be
 * switched by item use into a mounted fighting mode that evolves into a stronger one after 20
 * kills. The per-update method m_8119_ holds most of the behaviour, branching on the guanGongMode
 * and wuShengMode flags, while m_6071_ sets and clears those flags and onKillEnemy counts kills
 * and triggers the evolution. The inner follow and melee goals read the same flags, so one mode
 * change alters movement, targeting and attack reach together. Ownership is only a stored UUID,
 * and every owner check compares against it.
 */
package com.telvenix.telvenix.entity;

import com.telvenix.telvenix.ModSounds;
import com.telvenix.telvenix.TelveNixMod;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AzhiEntity extends PathfinderMob implements OwnableEntity {

    /**
     * Gates targeting, mounting, mounted combat and the follow goal; set by using the blade item,
     * cleared by sneaking with an empty hand.
     */
    private boolean guanGongMode = false;
    private int healCooldown = 0;      // 治疗冷却
    private int healAnimTimer = 0;     // 治疗动画计时器
    /**
     * One-shot guard so the dog-healing advancement and reward are granted at most once per
     * entity; it is saved, so a reload does not grant them again.
     */
    private boolean achievementGiven = false;
    private int attackCooldown = 0;    // 攻击冷却
    
    // 武圣模式相关
    private int killCount = 0;         // 击杀计数
    /**
     * Set only by onKillEnemy and cleared only on leaving GuanGong mode; it never turns on while
     * guanGongMode is off.
     */
    private boolean wuShengMode = false; // 武圣模式
    /**
     * Counts down only on updates where the entity is mounted, has a living target, is in WuSheng
     * mode and is not already leaping, so the 100 set on a leap is not a fixed five seconds of
     * real time.
     */
    private int roarCooldown = 0;      // 怒吼冷却
    /**
     * A leap starts at 30: updates that bring it to 29..16 push upward, 15..1 push downward, the
     * area hit lands at 10, and reaching 0 ends the leap.
     */
    private int roarTimer = 0;         // 跳劈计时器
    private boolean roaring = false;   // 是否正在跳起
    private double roarStartY = 0;     // 起跳高度

    /**
     * The only ownership state; isTame, getOwner and the owner checks in interaction and targeting
     * all derive from it.
     */
    private UUID ownerUUID;

    public AzhiEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    /**
     * Lower numbers are tried first, so melee outranks following the owner, which outranks
     * strolling; the second selector holds the target goals.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new AzhiMeleeAttackGoal(this, 1.2D, true));
        this.f_21345_.m_25352_(2, new AzhiFollowOwnerGoal(this, 1.2D, 3.0F, 8.0F));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        // 目标选择：关公模式下攻击敌对生物，普通模式攻击仇恨目标（主人除外）
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                // Refuses to retaliate when the last attacker's UUID equals the owner UUID, so the
                // owner can hit the entity without it turning on them.
                LivingEntity attacker = AzhiEntity.this.m_21188_();
                if (attacker instanceof Player pl
                        && pl.m_20148_().equals(AzhiEntity.this.m_21805_())) {
                    return false;
                }
                return super.m_8036_();
            }
        });
        // 关公模式：主动寻找敌对生物
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Mob.class, 5, true, false,
                (target) -> guanGongMode && target instanceof net.minecraft.world.entity.monster.Enemy && target.m_6084_()));
    }

    /**
     * Base values that the modes overwrite later: health 80 (100 in GuanGong, 120 in WuSheng),
     * attack 6 (12 in WuSheng) and speed 0.30.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 80.0D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22283_, 32.0D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    /**
     * Only the mode flags, the achievement flag, the kill count and the owner are written. Cooldowns and leap
     * state restart at zero after a reload.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("GuanGongMode", this.guanGongMode);
        tag.m_128379_("AchievementGiven", this.achievementGiven);
        tag.m_128405_("KillCount", this.killCount);
        tag.m_128379_("WuShengMode", this.wuShengMode);
        if (this.ownerUUID != null) tag.m_128362_("Owner", this.ownerUUID);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is read only if present, so a tag lacking it keeps the field default instead of
        // being reset.
        if (tag.m_128441_("GuanGongMode")) this.guanGongMode = tag.m_128471_("GuanGongMode");
        if (tag.m_128441_("AchievementGiven")) this.achievementGiven = tag.m_128471_("AchievementGiven");
        if (tag.m_128441_("KillCount")) this.killCount = tag.m_128451_("KillCount");
        if (tag.m_128441_("WuShengMode")) this.wuShengMode = tag.m_128471_("WuShengMode");
        if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner");
    }

    public boolean isGuanGongMode() { return this.guanGongMode; }

    public boolean isWuShengMode() { return this.wuShengMode; }

    /**
     * Runs each update; a leap in progress short-circuits everything after it, otherwise the horse
     * buff, GuanGong targeting and riding, owner teleport, dog healing and name refresh run in
     * that order.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // These two timers are decremented before the leap's early return, so they keep counting
        // during a leap while healCooldown does not.
        if (healAnimTimer > 0) healAnimTimer--;
        if (attackCooldown > 0) attackCooldown--;

        // === 主人获取 ===
        Player owner = this.getOwner();
        
        // === 武圣跳劈逻辑 ===
        if (roaring && !this.m_9236_().f_46443_) {
            // Example: starting from 30, fifteen updates rise at 1.5 upward, the next fifteen fall
            // at 2.0, and the update that reaches 0 only clears the flag.
            roarTimer--;
            
            // 上升阶段
            if (roarTimer > 15) {
                this.m_20334_(0, 1.5, 0);
            } 
            // 下落阶段
            else if (roarTimer > 0) {
                this.m_20334_(0, -2.0, 0);
                this.f_19864_ = true;
            }
            
            // 落地伤害
            if (roarTimer == 10) {
                // Hits every living Enemy within 6 blocks of the bounding box in each direction,
                // then lifts each by 1.0.
                net.minecraft.world.phys.AABB aoe = this.m_20191_().m_82400_(6.0D);
                List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, aoe, 
                        e -> e instanceof net.minecraft.world.entity.monster.Enemy && e.m_6084_());
                // Leaps only start in WuSheng mode, so 15 is the usual value; 10 applies if the
                // mode was cleared mid-leap.
                float dmg = wuShengMode ? 15.0F : 10.0F;
                for (LivingEntity t : targets) {
                    t.m_6469_(this.m_269291_().m_269333_(this), dmg);
                    t.m_5997_(0, 1.0, 0);
                }
                if (this.m_9236_() instanceof ServerLevel sl) {
                    for (int i = 0; i < 40; i++) {
                        sl.m_8767_(ParticleTypes.f_123812_, 
                                this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 8.0,
                                this.m_20186_() + 0.5,
                                this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 8.0,
                                1, 0, 0, 0, 0);
                    }
                    this.m_5496_(ModSounds.DAN_DAO_PAO_XIAO.get(), 3.0F, 1.0F);
                }
            }
            
            if (roarTimer <= 0) roaring = false;
            // Skips teleport, healing, the heal cooldown countdown and the name refresh for the
            // whole leap.
            return; // 跳劈期间停止其他逻辑
        }
        
        // === 武圣模式：骑马抗火 ===
        if (wuShengMode && guanGongMode && this.m_20159_() && this.m_20202_() instanceof AbstractHorse horse) {
            // Every 20 updates the ridden horse regains 1 health, and the 200-long effect is
            // re-added only when missing, so it is never stacked.
            if (this.f_19797_ % 20 == 0) horse.m_5634_(1.0f);
            if (!horse.m_21023_(MobEffects.f_19607_)) {
                horse.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, true));
            }
        }

        // === 关公模式 ===
        if (guanGongMode && !this.m_9236_().f_46443_ && owner != null) {

            // 攻击锁定：找最近的敌人（确保目标有效）
            if (this.m_5448_() == null || !this.m_5448_().m_6084_()) {
                // Only searches when there is no living target; picks the Enemy mob with the
                // smallest squared distance within 16 blocks, and leaves the target unset if none
                // is found.
                net.minecraft.world.phys.AABB range = this.m_20191_().m_82400_(16.0D);
                Mob nearestEnemy = null;
                double minDist = Double.MAX_VALUE;
                for (Mob e : this.m_9236_().m_6443_(Mob.class, range,
                        en -> en instanceof net.minecraft.world.entity.monster.Enemy && en.m_6084_())) {
                    double dist = this.m_20280_(e);
                    if (dist < minDist) {
                        minDist = dist;
                        nearestEnemy = e;
                    }
                }
                if (nearestEnemy != null) {
                    this.m_6710_(nearestEnemy);
                }
            }

            // 关公骑马逻辑
            if (!this.m_20159_()) {
                // Mounts the first unridden living horse, donkey or mule within 10 blocks, in
                // whatever order the level query returns them.
                net.minecraft.world.phys.AABB mountRange = this.m_20191_().m_82400_(10.0D);
                List<AbstractHorse> horses = this.m_9236_().m_6443_(AbstractHorse.class, mountRange,
                        h -> !h.m_20160_() && h.m_6084_() && (h instanceof net.minecraft.world.entity.animal.horse.Horse 
                        || h instanceof net.minecraft.world.entity.animal.horse.Donkey 
                        || h instanceof net.minecraft.world.entity.animal.horse.Mule));
                if (!horses.isEmpty()) {
                    // The horse's base speed is overwritten to 0.30 here, but not when mounting
                    // happens through the item interaction.
                    AbstractHorse horse = horses.get(0);
                    // 确保马有足够的移动速度
                    horse.m_21051_(Attributes.f_22279_).m_22100_(0.30D);
                    this.m_20329_(horse);
                }
            } else if (this.m_20159_() && this.m_20202_() instanceof AbstractHorse horse) {
                // === 骑马自动战斗逻辑 ===
                LivingEntity target = this.m_5448_();
                // While riding, the horse is steered toward a living target at speed 1.5; without
                // one, it heads back to the owner only when the owner is over 10 blocks away
                // (squared distance 100).
                if (target != null && target.m_6084_()) {
                    double distToTarget = this.m_20280_(target);
                    
                    // 控制马匹冲向目标
                    horse.m_6858_(true); // 让马也进入攻击状态
                    horse.m_21573_().m_5624_(target, 1.5D); // 更高的移动速度
                    
                    // === 怒吼跳劈技能 (武圣专属) ===
                    if (wuShengMode && !roaring) {
                        // A leap needs the cooldown spent and the target within 5 blocks (squared
                        // distance 25).
                        roarCooldown--;
                        // 触发跳劈：距离合适且冷却好
                        if (roarCooldown <= 0 && distToTarget <= 25.0) {
                            roarCooldown = 100; // 5秒冷却
                            roaring = true;
                            roarTimer = 30;     // 1.5秒动作
                            roarStartY = this.m_20186_();
                        }
                    }

                    // 范围检测：关公攻击范围 3格 (9.0)
                    if (distToTarget <= 9.0 && attackCooldown <= 0 && !roaring) {
                        // Strikes only within 3 blocks (squared 9), stopping the horse first; no
                        // strike is made while a leap is running.
                        horse.m_21573_().m_26573_(); // 停下来砍人
                        // 手动造成高额伤害
                        float damage = (float) this.m_21133_(Attributes.f_22281_);
                        if (wuShengMode) damage *= 1.5F; // 武圣攻击力提升
                        target.m_6469_(this.m_269291_().m_269333_(this), damage);
                        // 攻击动画
                        this.m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
                        // 攻速调整：武圣模式下攻击冷却更短
                        attackCooldown = wuShengMode ? 10 : 15;
                    }
                } else if (owner != null && this.m_20280_(owner) > 100.0) {
                    // 如果没有目标但距离远，跟随主人
                    horse.m_21573_().m_5624_(owner, 1.2D);
                    horse.m_6858_(true);
                }
            }
        }

        // === 传送回主人 (通用) ===
        if (!this.m_9236_().f_46443_ && owner != null && this.m_20280_(owner) > 1600.0D) { 
            // Fires beyond 40 blocks (squared 1600) and tries up to 10 random spots within 2
            // blocks of the owner on x and z at the owner's height; if all fail, it retries on the
            // next update.
            for (int i = 0; i < 10; i++) {
                double tx = owner.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 4.0D;
                double tz = owner.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 4.0D;
                // Moves the bounding box by the candidate offset and accepts the spot only if the
                // level's space check passes.
                if (this.m_9236_().m_45756_(this, this.m_20191_().m_82386_(tx - this.m_20185_(), owner.m_20186_() - this.m_20186_(), tz - this.m_20189_()))) {
                    // 传送时带上坐骑
                    if (this.m_20159_() && this.m_20202_() != null) {
                        // The mount is moved first so the rider and the horse end up at the same
                        // spot.
                        this.m_20202_().m_7678_(tx, owner.m_20186_(), tz, owner.m_146908_(), 0.0f);
                    }
                    this.m_7678_(tx, owner.m_20186_(), tz, owner.m_146908_(), this.m_146909_());
                    this.f_21344_.m_26573_();
                    break;
                }
            }
        }

        // === 普通模式治疗 (仅非关公模式) ===
        if (!guanGongMode && !this.m_9236_().f_46443_ && owner != null) {
            // Only outside GuanGong mode; the cooldown gates the search itself, not just the heal.
            if (healCooldown <= 0) {
                net.minecraft.world.phys.AABB healRange = this.m_20191_().m_82400_(3.0D);
                // Heals only tamed dogs whose owner is this same player object and that are below
                // max health; the first match is chosen.
                List<XuanDogEntity> dogs = this.m_9236_().m_6443_(XuanDogEntity.class, healRange,
                        dog -> dog.m_21824_() && dog.m_269323_() == owner && dog.m_21223_() < dog.m_21233_());
                if (!dogs.isEmpty()) {
                    XuanDogEntity targetDog = dogs.get(0);
                    this.f_21344_.m_5624_(targetDog, 1.0D);
                    // Walks toward the dog each update and heals only once within 2 blocks
                    // (squared 4).
                    if (this.m_20280_(targetDog) <= 4.0D) {
                        this.f_21344_.m_26573_();
                        this.m_21391_(targetDog, 30, 30);
                        targetDog.m_5634_(4.0F);
                        healCooldown = 60;
                        healAnimTimer = 20;
                        if (this.m_9236_() instanceof ServerLevel sl) {
                            for (int i = 0; i < 10; i++) {
                                sl.m_8767_(ParticleTypes.f_123750_,
                                        targetDog.m_20185_() + (this.f_19796_.m_188500_() - 0.5D),
                                        targetDog.m_20186_() + (this.f_19796_.m_188500_() * 0.5D) + 0.5D,
                                        targetDog.m_20189_() + (this.f_19796_.m_188500_() - 0.5D),
                                        1, 0, 0, 0, 0);
                            }
                        }
                        // 成就判定
                        if (!achievementGiven && owner instanceof ServerPlayer sp) {
                            // Set before the advancement lookup, so a missing advancement is never
                            // retried.
                            achievementGiven = true;
                            net.minecraft.advancements.Advancement adv = sp.m_20194_().m_129889_()
                                    .m_136041_(new net.minecraft.resources.ResourceLocation("telvenix", "baobao_maomao"));
                            if (adv != null) {
                                net.minecraft.advancements.AdvancementProgress progress = sp.m_8960_().m_135996_(adv);
                                // Completes every remaining criterion at once, so the advancement
                                // is granted however many criteria it has.
                                if (!progress.m_8193_()) {
                                    for (String criterion : progress.m_8219_()) {
                                        sp.m_8960_().m_135988_(adv, criterion);
                                    }
                                }
                            }
                            sp.m_6756_(50);
                        }
                    }
                }
            }
        }

        // Runs only when no leap returned early, since the leap branch returns before reaching
        // here.
        if (healCooldown > 0) healCooldown--;
        
        // 自动更新阿梓名字 (每秒更新一次)
        if (owner != null && this.f_19797_ % 20 == 0) {
            // Refreshes every 20 updates; the WuSheng tag wins over the GuanGong tag, and the kill
            // count is shown only in WuSheng mode.
            String ownerName = owner.m_5446_().getString();
            String modeTag = wuShengMode ? "§b[武圣]" : (guanGongMode ? "§c[关公]" : "§a[阿梓]");
            if (wuShengMode) {
                this.m_6593_(net.minecraft.network.chat.Component.m_237113_(modeTag + " §6[" + ownerName + "]§e的阿梓 §f[杀敌:" + killCount + "]"));
            } else {
                this.m_6593_(net.minecraft.network.chat.Component.m_237113_(modeTag + " §6[" + ownerName + "]§e的阿梓"));
            }
        }
    }

    /**
     * Branches are checked in order: enter GuanGong with the blade, feed to heal, tame an untamed
     * entity, then leave GuanGong with a sneaking empty-hand use; anything else falls through to
     * the superclass.
     */
    @Override
    public net.minecraft.world.InteractionResult m_6071_(Player player, net.minecraft.world.InteractionHand hand) {
        net.minecraft.world.item.ItemStack stack = player.m_21120_(hand);

        // 右键偃月刀成为关公
        if (!this.guanGongMode && stack.m_150930_(TelveNixMod.YANYUE_DAO.get()) && this.isTame() && this.m_21805_() != null && player.m_20148_().equals(this.m_21805_())) {
            if (!this.m_9236_().f_46443_) {
                // Only the owner can do this, so the entity must be tamed first; this sets health
                // to 100 and heals fully but leaves attack unchanged.
                this.guanGongMode = true;
                this.m_21051_(Attributes.f_22276_).m_22100_(100.0D);
                this.m_21153_(this.m_21233_());

                // The held blade is consumed, and a new single blade stack is equipped in its
                // place.
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);

                this.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new net.minecraft.world.item.ItemStack(TelveNixMod.YANYUE_DAO.get()));
                player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§a阿梓已成为关公"));

                // 寻找并骑乘附近的马
                net.minecraft.world.phys.AABB range = this.m_20191_().m_82400_(10.0D);
                List<AbstractHorse> horses = this.m_9236_().m_6443_(AbstractHorse.class, range,
                        h -> !h.m_20160_() && h.m_6084_() && (h instanceof net.minecraft.world.entity.animal.horse.Horse 
                        || h instanceof net.minecraft.world.entity.animal.horse.Donkey 
                        || h instanceof net.minecraft.world.entity.animal.horse.Mule));
                if (!horses.isEmpty()) {
                    this.m_20329_(horses.get(0));
                }
            }
            return net.minecraft.world.InteractionResult.SUCCESS;
        }

        // 喂食治疗
        if (this.isTame() && player.m_20148_().equals(this.m_21805_()) && stack.m_150930_(net.minecraft.world.item.Items.f_42587_)) {
            // At full health the item is not used and handling falls through to the later
            // branches.
            if (this.m_21223_() < this.m_21233_()) {
                this.m_5634_(4.0F);
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                return net.minecraft.world.InteractionResult.SUCCESS;
            }
        }

        // 驯服逻辑
        if (!this.isTame() && stack.m_150930_(net.minecraft.world.item.Items.f_42417_)) {
            // The item is taken on both sides before the roll, so a failed attempt still costs it.
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            if (!this.m_9236_().f_46443_) {
                // One in three: a roll of 0 from three outcomes tames and broadcasts event 7,
                // while the other two broadcast event 6.
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.setTame(true);
                    // setTame(true) changes nothing by itself; storing the UUID is what makes
                    // isTame return true.
                    this.setOwnerUUID(player.m_20148_());
                    this.m_21530_();
                    this.m_9236_().m_7605_(this, (byte) 7);
                } else {
                    this.m_9236_().m_7605_(this, (byte) 6);
                }
            }
            return net.minecraft.world.InteractionResult.SUCCESS;
        }

        // Shift+右键(空手)退出关公模式
        if (this.isTame() && player.m_20148_().equals(this.m_21805_())) {
            if (this.guanGongMode && stack.m_41619_() && player.m_36341_()) {
                if (!this.m_9236_().f_46443_) {
                    this.guanGongMode = false; // 退出关公模式
                    this.wuShengMode = false;  // 去掉武圣形态
                    // Restores health 80 and attack 6, which undoes both GuanGong and WuSheng
                    // values; killCount is not reset, so after re-entering GuanGong the next kill
                    // re-evolves at once because the count is already at least 20.
                    this.m_21051_(Attributes.f_22276_).m_22100_(80.0D); // 恢复血量
                    this.m_21153_(this.m_21233_());
                    this.m_21051_(Attributes.f_22281_).m_22100_(6.0D); // 恢复攻击力
                    
                    // 下马
                    if (this.m_20159_()) {
                        this.m_8127_();
                    }
                    
                    // 卸下刀并归还给玩家，背包满则掉落
                    net.minecraft.world.item.ItemStack yanyue = this.m_6844_(net.minecraft.world.entity.EquipmentSlot.MAINHAND);
                    // Returns whatever is in the main hand to the player's inventory, and drops it
                    // at the entity if it does not fit.
                    if (!yanyue.m_41619_()) {
                        this.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, net.minecraft.world.item.ItemStack.f_41583_);
                        if (!player.m_150109_().m_36054_(yanyue)) {
                            this.m_19983_(yanyue);
                        }
                    }
                    
                    player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§a阿梓已退出关公模式"));
                }
                return net.minecraft.world.InteractionResult.SUCCESS;
            }
            return super.m_6071_(player, hand);
        }

        return super.m_6071_(player, hand);
    }

    private boolean isIceBoostProduct(net.minecraft.world.item.ItemStack stack) {
        return stack.m_150930_(TelveNixMod.XUAN_MAI_BOOST.get()) ||
               stack.m_150930_(TelveNixMod.XUAN_MAI_COFFEE.get()) ||
               stack.m_150930_(TelveNixMod.XUAN_MAI_LIUSHEN.get());
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
    }

    // 不掉落装备
    protected void m_5907_() {}

    // 不会因远离玩家而消失
    public boolean m_6785_(double distance) { return false; }

    // === 武圣功能 ===
    
    /**
     * 击杀敌人时调用，累计击杀数，20杀进化武圣
     */
    public void onKillEnemy() {
        // Kills outside GuanGong mode are not counted; the count keeps rising after 20 but
        // evolution happens only once per WuSheng activation.
        if (!guanGongMode) return;
        killCount++;
        
        // 20杀进化武圣
        if (killCount >= 20 && !wuShengMode) {
            wuShengMode = true;
            // 武圣属性加成
            this.m_21051_(Attributes.f_22276_).m_22100_(120.0D);
            this.m_21153_(this.m_21233_());
            this.m_21051_(Attributes.f_22281_).m_22100_(12.0D);
            
            // 通知玩家
            if (this.getOwner() instanceof ServerPlayer sp) {
                sp.m_213846_(net.minecraft.network.chat.Component.m_237113_("§b阿梓进化为武圣！"));
                // 解锁进度
                net.minecraft.advancements.Advancement adv = sp.m_20194_().m_129889_()
                        .m_136041_(new net.minecraft.resources.ResourceLocation("telvenix", "dan_dao_pao_xiao"));
                if (adv != null) {
                    net.minecraft.advancements.AdvancementProgress progress = sp.m_8960_().m_135996_(adv);
                    if (!progress.m_8193_()) {
                        for (String criterion : progress.m_8219_()) {
                            sp.m_8960_().m_135988_(adv, criterion);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean m_7327_(net.minecraft.world.entity.Entity target) {
        return super.m_7327_(target);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Example: a 10-point hit becomes 7 in WuSheng mode; otherwise the amount passes through
        // unchanged.
        if (wuShengMode) {
            // 武圣伤害减少 30%
            amount *= 0.7f;
        }
        return super.m_6469_(source, amount);
    }

    public net.minecraft.world.InteractionHand m_7655_() {
        return net.minecraft.world.InteractionHand.MAIN_HAND;
    }

    public boolean isHealing() { return this.healAnimTimer > 0; }

    public void setOwnerUUID(UUID uuid) { this.ownerUUID = uuid; }

    public UUID m_21805_() { return this.ownerUUID; }

    public boolean isTame() { return this.ownerUUID != null; }

    /**
     * Only clearing has an effect; passing true is a no-op, so callers must also set the owner
     * UUID.
     */
    public void setTame(boolean tame) { if (!tame) this.ownerUUID = null; }

    /**
     * Looks the owner up by UUID in the entity's current level, so it yields null when no UUID is
     * stored or that lookup finds no player.
     */
    public Player getOwner() {
        return this.ownerUUID == null ? null : this.m_9236_().m_46003_(this.ownerUUID);
    }

    public LivingEntity m_269323_() {
        return this.getOwner();
    }

    /**
     * Active only outside GuanGong mode, since mounted movement handles that mode; it starts when
     * the owner is at least startDist away and stops within stopDist.
     */
    private static class AzhiFollowOwnerGoal extends Goal {
        private final AzhiEntity azhi;
        private final double speed;
        private final float stopDist;
        private final float startDist;
        private Player owner;
        private int delay = 0;

        public AzhiFollowOwnerGoal(AzhiEntity azhi, double speed, float stopDist, float startDist) {
            this.azhi = azhi;
            this.speed = speed;
            this.stopDist = stopDist;
            this.startDist = startDist;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            if (azhi.isGuanGongMode()) return false;
            Player owner = azhi.getOwner();
            if (owner == null) return false;
            if (owner.m_5833_()) return false;
            // Distances are squared, so startDist 8 compares against 64.
            if (azhi.m_20280_(owner) < startDist * startDist) return false;
            this.owner = owner;
            return true;
        }

        /**
         * Unlike the start check, this ends as soon as the stored owner is no longer alive.
         */
        public boolean m_8045_() {
            if (azhi.isGuanGongMode()) return false;
            if (owner == null || !owner.m_6084_()) return false;
            if (azhi.m_20280_(owner) <= stopDist * stopDist) return false;
            return true;
        }

        public void m_8056_() { this.delay = 0; }

        public void m_8041_() {
            this.owner = null;
            azhi.m_21573_().m_26573_();
        }

        /**
         * delay starts at 0, so the first update decrements it to -1 and paths at once, then
         * resets it to 10; nine skipped updates follow, so the path is refreshed every tenth
         * update.
         */
        public void m_8037_() {
            if (--this.delay > 0) return;
            this.delay = 10;
            if (this.owner != null) {
                azhi.m_21573_().m_5624_(this.owner, this.speed);
            }
        }
    }

    /**
     * Same melee behaviour as the library goal, except the interval and reach both grow in WuSheng
     * mode.
     */
    private static class AzhiMeleeAttackGoal extends net.minecraft.world.entity.ai.goal.MeleeAttackGoal {
        public AzhiMeleeAttackGoal(PathfinderMob mob, double speed, boolean useLongMemory) {
            super(mob, speed, useLongMemory);
        }

        protected int m_25566_() {
            // 武圣模式下攻速翻倍 (冷却减半)
            if (this.f_25540_ instanceof AzhiEntity azhi && azhi.isWuShengMode()) {
                return 5; // 普通10tick，武圣5tick
            }
            return 10;
        }

        /**
         * Returns a squared reach; for an example width of 0.6 on both mobs, normal mode gives
         * 1.5² + 0.6 = 2.85 and WuSheng gives 2.4² + 0.6 = 6.36.
         */
        protected double m_6639_(LivingEntity attackTarget) {
            // 普通模式2.5倍体宽，武圣模式4倍体宽
            if (this.f_25540_ instanceof AzhiEntity azhi && azhi.isWuShengMode()) {
                return this.f_25540_.m_20205_() * 4.0F * this.f_25540_.m_20205_() * 4.0F + attackTarget.m_20205_();
            }
            return this.f_25540_.m_20205_() * 2.5F * this.f_25540_.m_20205_() * 2.5F + attackTarget.m_20205_();
        }
    }
}
