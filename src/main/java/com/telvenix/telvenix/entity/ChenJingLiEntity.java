/*
 * Defines a boss mob with a boss bar, one-time opening music, health-phase summons and two ranged
 * attacks. m_8119_ sets the bar to current over maximum health, starts the music once, calls
 * summonHiFans when health crosses 75% and 25%, and counts down the bow and embezzle cooldowns.
 * The nested attack goal chases the target and calls shootArrowAtTarget and embezzleAttack on a
 * counter; both methods return early while their cooldown is above zero. Summoned vindicators
 * carry the boss's UUID in persistent data, and m_7307_ reads it back to treat them as allies. The
 * once-only flags are written to and read from the entity tag.
 */
package com.telvenix.telvenix.entity;

import com.telvenix.telvenix.ModEntities;
import com.telvenix.telvenix.ModSounds;
import com.telvenix.telvenix.TelveNixMod;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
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
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

// 陈经理 - 华尔街之狼BOSS，血量200HP
public class ChenJingLiEntity extends PathfinderMob {
    /**
     * Red progress-style bar whose progress is set to current over maximum health in m_8119_ and
     * again after loading; which players see it is handled by m_6457_ and m_6452_.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.m_237113_("§c华尔街之狼·陈经理"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    );

    private int attackCooldown = 0;
    private int specialAttackTimer = 0;
    /**
     * Once-only guards for the two summon waves; they are saved in m_7380_, so a reloaded boss
     * does not repeat a wave it already summoned.
     */
    private boolean hasSummonedHiFans75 = false;
    private boolean hasSummonedHiFans25 = false;
    /**
     * Counts down by one on each m_8119_ call; shootArrowAtTarget returns early while it is above
     * zero and then resets it to one of the two constants below.
     */
    private int bowCooldown = 0;
    private static final int BOW_COOLDOWN_NORMAL = 40;
    private static final int BOW_COOLDOWN_FAST = 20;
    /**
     * Set to EMBEZZLE_COOLDOWN (200) after each gold volley and counted down in m_8119_; the
     * attack goal also reads it directly before rolling for a volley.
     */
    private int embezzleCooldown = 0;
    private static final int EMBEZZLE_COOLDOWN = 200;
    /**
     * Persisted so the music starts at most once per boss, even across a save and reload.
     */
    private boolean musicPlayed = false;

    public ChenJingLiEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.m_21530_();
        this.f_21364_ = 100;
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence, so floating outranks the custom attack goal, which in
        // turn outranks strolling and looking around.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new ChenJingLiAttackGoal(this));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        // Players are the default target; HurtByTargetGoal lets anything that damages the boss
        // become the target as well.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The 200.0 matches the 200HP in the class comment and is the denominator of every health
        // ratio in this class.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 200.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22284_, 8.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs only when the level's f_46443_ flag is false and the level is a
        // ServerLevel, which summoning, sounds and messages all need.
        if (this.m_9236_().f_46443_) return;
        if (!(this.m_9236_() instanceof ServerLevel level)) return;

        // Health over max health, e.g. 120/200 gives 0.6.
        bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        if (!musicPlayed) {
            musicPlayed = true;
            // Only players within 64 blocks at this first tick hear it, each one copy played to
            // that player alone. Players who arrive later do not.
            level.m_45976_(Player.class, this.m_20191_().m_82400_(64.0))
                    .forEach(p -> p.m_6330_(
                            ModSounds.DA_HUO_JI.get(),
                            SoundSource.RECORDS, 1.0f, 1.0f));
        }

        float healthRatio = this.m_21223_() / this.m_21233_();

        // The two thresholds are checked independently: a single hit that takes health from 160 to
        // 40 (ratio 0.2) passes both in the same call and summons two waves at once.
        if (healthRatio <= 0.75f && !hasSummonedHiFans75) {
            hasSummonedHiFans75 = true;
            summonHiFans(level);
        }
        if (healthRatio <= 0.25f && !hasSummonedHiFans25) {
            hasSummonedHiFans25 = true;
            summonHiFans(level);
        }

        // Cooldowns are decremented here rather than in the attack methods, so they keep running
        // even while the attack goal is idle.
        if (bowCooldown > 0) bowCooldown--;
        if (embezzleCooldown > 0) embezzleCooldown--;
    }

    /**
     * Fires one arrow from just below the boss's eye height toward the target's eye position,
     * unless bowCooldown is still above zero.
     */
    public void shootArrowAtTarget(LivingEntity target) {
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        if (bowCooldown > 0) return;

        AbstractArrow arrow = new Arrow(level, this);

        // A float draw below 0.25, about one shot in four, calls m_20254_(100) on the arrow.
        if (this.f_19796_.m_188501_() < 0.25f) {
            arrow.m_20254_(100);
        }

        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20188_() - this.m_20188_();
        double dz = target.m_20189_() - this.m_20189_();
        // Only the horizontal distance raises the aim: a target 10 blocks away at the same eye
        // height gets an aim vector with y = 0 + 10 × 0.2 = 2, so the shot arcs upward.
        double dist = Math.sqrt(dx * dx + dz * dz);
        arrow.m_6686_(dx, dy + dist * 0.2, dz, 2.0f, 2.0f);
        arrow.m_6034_(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());
        level.m_7967_(arrow);

        float healthRatio = this.m_21223_() / this.m_21233_();
        // The cooldown depends on health at the moment of firing: at 90/200 (0.45) the next shot
        // waits 20 counts, at 120/200 (0.6) it waits 40.
        bowCooldown = healthRatio <= 0.5f ? BOW_COOLDOWN_FAST : BOW_COOLDOWN_NORMAL;
    }

    /**
     * Warns every player within 48 blocks, then throws three gold projectiles at the target
     * player; the cooldown is only set when the volley actually fires.
     */
    public void embezzleAttack(Player target) {
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        if (embezzleCooldown > 0) return;

        level.m_45976_(Player.class, this.m_20191_().m_82400_(48.0))
                .forEach(p -> p.m_213846_(Component.m_237113_("§c陈经理正在投掷侵吞的财物！")));

        for (int i = 0; i < 3; i++) {
            // The spread is horizontal only: a draw of 0.9 adds (0.9 − 0.5) × 1.5 = 0.6 to the x
            // aim, while the y aim is the plain eye-height difference.
            double offsetX = (this.f_19796_.m_188500_() - 0.5) * 1.5;
            double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 1.5;

            GoldIngotProjectile projectile = new GoldIngotProjectile(ModEntities.GOLD_INGOT_PROJECTILE.get(), level, this);
            projectile.m_6034_(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());
            projectile.m_6686_(
                    target.m_20185_() - this.m_20185_() + offsetX,
                    target.m_20188_() - this.m_20188_(),
                    target.m_20189_() - this.m_20189_() + offsetZ,
                    1.2f, 4.0f);
            level.m_7967_(projectile);
        }

        embezzleCooldown = EMBEZZLE_COOLDOWN;
    }

    /**
     * Spawns 3 plus f_19796_.m_188503_(3) vindicators around the boss and tags each one with the
     * boss's UUID, so that m_7307_ treats them as allies.
     */
    private void summonHiFans(ServerLevel level) {
        int count = 3 + f_19796_.m_188503_(3);
        level.m_45976_(Player.class, this.m_20191_().m_82400_(48.0))
                .forEach(p -> p.m_213846_(Component.m_237113_("§c陈经理召唤了嗨粉！")));
        for (int i = 0; i < count; i++) {
            double angle = f_19796_.m_188500_() * Math.PI * 2;
            double dist = 3.0 + f_19796_.m_188500_() * 5.0;
            // Offsets are truncated to whole blocks on the boss's own y level: an angle draw of
            // 0.25 (angle π/2) and a distance draw of 0.4 (3 + 2 = 5) give cos ≈ 0 and sin = 1, so
            // the offset is (0, 0, 5).
            BlockPos spawnPos = this.m_20183_().m_7918_((int)(Math.cos(angle) * dist), 0, (int)(Math.sin(angle) * dist));
            Vindicator vindicator = EntityType.f_20493_.m_20615_(level);
            // When m_20615_ returns null that vindicator is skipped, so fewer than count can
            // appear.
            if (vindicator != null) {
                // Adding 0.5 centres the vindicator within its block.
                vindicator.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, this.f_19796_.m_188501_() * 360f, 0f);
                vindicator.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42386_));
                vindicator.m_21530_();
                // This key must match the one read in m_7307_; if either side is renamed, the ally
                // check stops matching.
                vindicator.getPersistentData().m_128362_("SummonedByChenJingLi", this.m_20148_());
                // The target is whatever m_45930_ returns within 48 blocks of the vindicator, and
                // may be null.
                vindicator.m_6710_(level.m_45930_(vindicator, 48.0));
                level.m_7967_(vindicator);
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The record drop, the stop-sound packets and the defeat message all run before the
        // superclass handling, and only when f_46443_ is false.
        if (!this.m_9236_().f_46443_) {
            this.m_19998_(
                    TelveNixMod.DA_HUO_JI_RECORD.get()
            );
            if (this.m_9236_() instanceof ServerLevel level) {
                // Stops the music for players in the same 64-block radius as at the start.
                level.m_45976_(ServerPlayer.class, this.m_20191_().m_82400_(64.0)).forEach(p ->
                        p.f_8906_.m_9829_(new ClientboundStopSoundPacket(
                                ModSounds.DA_HUO_JI.get().m_11660_(),
                                SoundSource.RECORDS)));
                level.m_45976_(Player.class, this.m_20191_().m_82400_(48.0))
                        .forEach(p -> p.m_213846_(Component.m_237113_("§6✔ 陈经理被打败了！")));
            }
        }
        super.m_6667_(source);
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Hands the player to bossEvent.m_6543_; the paired method below hands it to m_6539_, so
        // bar membership is driven entirely by these two callbacks.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public boolean m_7307_(Entity entity) {
        // Counts an entity as an ally only if its persistent data holds the key and the stored
        // UUID equals this boss's; vindicators summoned by a different boss fall through to super.
        if (entity != null && entity.getPersistentData().m_128403_("SummonedByChenJingLi")) {
            if (this.m_20148_().equals(entity.getPersistentData().m_128342_("SummonedByChenJingLi"))) return true;
        }
        return super.m_7307_(entity);
    }

    @Override
    public boolean m_6785_(double distance) {
        // Returns false for every distance.
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the once-only flags are saved; bowCooldown and embezzleCooldown are not, so both
        // restart at 0 after loading.
        tag.m_128379_("HasSummoned75", hasSummonedHiFans75);
        tag.m_128379_("HasSummoned25", hasSummonedHiFans25);
        tag.m_128379_("MusicPlayed", musicPlayed);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each flag is read only if its key exists, so a tag without the key leaves that field at
        // false.
        if (tag.m_128441_("HasSummoned75")) hasSummonedHiFans75 = tag.m_128471_("HasSummoned75");
        if (tag.m_128441_("HasSummoned25")) hasSummonedHiFans25 = tag.m_128471_("HasSummoned25");
        if (tag.m_128441_("MusicPlayed")) musicPlayed = tag.m_128471_("MusicPlayed");
        // Restores bar progress immediately on load, and skips this when health is zero.
        if (this.m_21223_() > 0) bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    /**
     * Chases the current target at speed 0.8 and fires on a counter: every 10th update when
     * farther than 8 blocks, every 15th update within 8 blocks, where the boss may also throw
     * gold.
     */
    static class ChenJingLiAttackGoal extends Goal {
        private final ChenJingLiEntity boss;
        private int updateCounter = 0;

        public ChenJingLiAttackGoal(ChenJingLiEntity boss) {
            this.boss = boss;
            // Claiming MOVE and LOOK keeps the lower-priority stroll and look goals from running
            // while this goal is active.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Runs only while a target exists and that target's m_6084_ returns true.
            return boss.m_5448_() != null && boss.m_5448_().m_6084_();
        }

        @Override
        public void m_8037_() {
            if (boss.m_5448_() == null) return;
            LivingEntity target = boss.m_5448_();
            // This is a squared distance, so comparing it with 64.0 tests against 8 blocks.
            double distSqr = boss.m_20280_(target);
            // updateCounter is never reset, so it keeps counting across target changes and goal
            // restarts.
            updateCounter++;

            boss.m_21573_().m_5624_(target, 0.8);

            if (distSqr > 64.0 && updateCounter % 10 == 0) {
                boss.shootArrowAtTarget(target);
            } else if (distSqr <= 64.0 && updateCounter % 15 == 0) {
                boss.shootArrowAtTarget(target);
                // At close range a volley needs the embezzle cooldown at zero, a float draw below
                // 0.2 and a Player target; otherwise only the arrow is attempted, and the arrow
                // still obeys bowCooldown.
                if (boss.embezzleCooldown <= 0 && boss.f_19796_.m_188501_() < 0.2f) {
                    if (target instanceof Player player) {
                        boss.embezzleAttack(player);
                    }
                }
            }
        }
    }
}
