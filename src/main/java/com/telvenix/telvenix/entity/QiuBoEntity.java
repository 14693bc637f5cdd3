/*
 * Runs a two-phase boss mob on the server and mirrors its phase and bow-draw state to clients
 * through two synced values. Each m_8107_ call keeps a red progress bar in step with health and
 * with players within 128 blocks, then hands off to the phase-1 or phase-2 routine. m_8119_
 * advances the timers that outlive one action: the stomp jump, crystal detonation, plate removal
 * and reflection. A hit that would kill it in phase 1 is cancelled and starts a 40-tick transition
 * counted down in m_8024_, after which it returns at 300 health in phase 2. Only the phase, the
 * music flag and the tracked minion UUIDs are saved.
 */
package com.telvenix.telvenix.entity;

import com.telvenix.telvenix.ModEntities;
import com.telvenix.telvenix.ModSounds;
import com.telvenix.telvenix.QiuBoDefeatData;
import com.telvenix.telvenix.TelveNixMod;
import com.telvenix.telvenix.capability.XuanValueCapability;
import com.telvenix.telvenix.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class QiuBoEntity extends Monster {

    /**
     * Server copy of the phase, 1 or 2. It picks the tick routine and the chat prefix, and it is
     * copied into DATA_PHASE whenever it changes: on load and in finishTransition.
     */
    private int phase = 1;
    /**
     * Synced copy of the phase, read through getPhase.
     */
    private static final EntityDataAccessor<Integer> DATA_PHASE = SynchedEntityData.m_135353_(QiuBoEntity.class, EntityDataSerializers.f_135028_);
    /**
     * True from performRangedAttack until the arrow leaves DRAW_TICKS later; read through
     * isDrawingCrossbow.
     */
    private static final EntityDataAccessor<Boolean> DATA_DRAWING = SynchedEntityData.m_135353_(QiuBoEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Gates the opening chat line to the first phase-1 tick. It is not saved, so the line repeats
     * after a reload.
     */
    private boolean hasSpawned = false;
    /**
     * True between the cancelled lethal hit and finishTransition. While set, neither phase routine
     * runs and m_6469_ refuses all damage.
     */
    private boolean transitioning = false;
    /**
     * Counts consecutive phase-1 ticks with the nearest player inside 5 blocks and resets as soon
     * as they step out. At KNOCKBACK_THRESHOLD (60 ticks, 3 seconds) the knockback fires.
     */
    private int closeToPlayerTimer = 0;
    private static final int KNOCKBACK_THRESHOLD = 60;
    /**
     * Phase-1 cooldowns drop by one each tickPhase1 call, before the nearest-player check, so they
     * keep running with nobody around.
     */
    private int summonCooldown = 0;
    /**
     * This cooldown is only armed when a new wave is actually summoned, not while the previous
     * wave still lives.
     */
    private static final int SUMMON_COOLDOWN_TICKS = 90;
    private int stompCooldown = 0;
    /**
     * Armed when a charge starts, so the 320 ticks also cover the charge and the jump.
     */
    private static final int STOMP_COOLDOWN_TICKS = 320;
    private int meleeCooldown = 0;
    private static final int MELEE_COOLDOWN_TICKS = 15;
    private boolean hasPhase1HalfHealthMessage = false;

    /**
     * One countdown shared by every stomp stage: 30 while charging, then 12, 6 and 10 for the jump
     * stages run in m_8119_.
     */
    private int stompChargeTicks = 0;
    private boolean stompCharging = false;
    private int stompPhase = 0;
    /**
     * Y at take-off. It caps the climb at about 7 blocks above it and acts as a floor that ends
     * the fall.
     */
    private double stompStartY = 0;

    /**
     * UUIDs of the current phase-1 wave. They are saved with the entity, pruned of dead or missing
     * mobs before each summon check, and emptied by finishTransition.
     */
    private final List<UUID> summonedMinions = new ArrayList<>();

    /**
     * Phase-2 cooldowns. They only drop inside tickPhase2, so they freeze during phase 1 and
     * during the transition.
     */
    private int rangedCooldown = 0;
    private static final int RANGED_COOLDOWN_TICKS = 40;
    private int crystalCooldown = 0;
    private static final int CRYSTAL_COOLDOWN_TICKS = 260;
    private int plateCooldown = 0;
    private static final int PLATE_COOLDOWN_TICKS = 300;
    private int guardCooldown = 0;
    /**
     * 1200 ticks is one minute between guard waves.
     */
    private static final int GUARD_COOLDOWN_TICKS = 1200;
    private int reflectCooldown = 0;
    private static final int REFLECT_COOLDOWN_TICKS = 400;

    /**
     * Counts down the bow draw. When it hits zero in tickPhase2 the arrow is fired at drawTarget.
     */
    private int drawTimer = 0;
    private static final int DRAW_TICKS = 8;
    private LivingEntity drawTarget = null;

    /**
     * Set to 50 when crystals are placed and counted down in m_8119_. Because
     * CRYSTAL_COOLDOWN_TICKS is 260, only one set waits at a time.
     */
    private int crystalDetonateTimer = 0;
    /**
     * Cells picked by the last crystal cast. They are cleared before a new cast and after
     * detonation, and not saved.
     */
    private List<BlockPos> crystalPositions = new ArrayList<>();
    private List<BlockPos> platePositions = new ArrayList<>();
    /**
     * Ticks left before removeGoldPlates clears the placed blocks; counted in m_8119_.
     */
    private int plateDuration = 0;

    /**
     * reflectTimer runs 100 ticks from activateReflection. reflecting stays true for that span and
     * makes m_6469_ bounce damage in phase 2.
     */
    private int reflectTimer = 0;
    private boolean reflecting = false;

    /**
     * Saved, so the track plays once per boss rather than again after each reload.
     */
    private boolean musicStarted = false;

    /**
     * Visible bar whose progress is reset every m_8107_. Its name is swapped in finishTransition
     * and again on load when the saved phase is 2.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.m_237113_("§c§l董事长·球伯"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS);

    /**
     * Both hand slots are reset here and again in m_6518_. Phase 2 later puts an item in the main
     * hand.
     */
    public QiuBoEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        this.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
        this.m_21530_();
    }

    /**
     * Returns spawnData unchanged without calling super, so only the two slot resets happen at
     * this point.
     */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData spawnData, CompoundTag dataTag) {
        this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        return spawnData;
    }

    /**
     * Only movement, looking and targeting goals are registered. Melee, retreat, stomps and ranged
     * shots are driven by the tick routines below, not by goals.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        // super must run first so the base synced values exist before DATA_PHASE (default 1) and
        // DATA_DRAWING (default false) are added.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_PHASE, 1);
        this.f_19804_.m_135372_(DATA_DRAWING, false);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster attribute set and overrides seven values.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 400.0D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22285_, 6.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    /**
     * Only Phase, MusicStarted and the tracked minions are written. Cooldowns, stomp state and
     * transition state all start from their defaults after a reload.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Phase", this.phase);
        tag.m_128379_("MusicStarted", this.musicStarted);
        CompoundTag minions = new CompoundTag();
        // Minions are stored under keys "0", "1", … in list order. The loader walks those keys
        // upward and stops at the first gap.
        for (int i = 0; i < summonedMinions.size(); i++) minions.m_128362_(String.valueOf(i), summonedMinions.get(i));
        tag.m_128365_("Minions", minions);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // If Phase is missing, the field keeps its default of 1. The synced copy is then set from
        // the field either way.
        if (tag.m_128441_("Phase")) this.phase = tag.m_128451_("Phase");
        this.f_19804_.m_135381_(DATA_PHASE, this.phase);
        this.musicStarted = tag.m_128471_("MusicStarted");
        CompoundTag minions = tag.m_128469_("Minions");
        // Reads indices from 0 upward until one is absent. A stored set with a hole in its
        // numbering would be read only up to the hole.
        for (int i = 0; minions.m_128403_(String.valueOf(i)); i++) summonedMinions.add(minions.m_128342_(String.valueOf(i)));
        // A boss saved in phase 2 never reruns finishTransition, so its bar name and main-hand
        // item are restored here.
        if (this.phase == 2) {
            this.bossEvent.m_6456_(Component.m_237113_("§5§l福州黑手·球勃勒"));
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42717_));
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // m_20280_ is compared with 128 squared, so a newly tracking player joins the bar only
        // within 128 blocks.
        if (this.m_20280_(player) <= 128 * 128) {
            this.bossEvent.m_6543_(player);
        }
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        // Leaving the tracking range always drops the player from the bar, whatever the distance.
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Progress is current health over maximum. During the transition the health is unchanged,
        // since the lethal hit was cancelled.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        // Stops here when f_46443_ is set. The rest of the method works with server players and
        // the boss AI.
        if (this.m_9236_().f_46443_) return;

        // Players past 128 blocks are gathered first and removed after the loop, rather than while
        // the bar's player collection is being iterated.
        List<ServerPlayer> toRemove = new ArrayList<>();
        for (ServerPlayer player : this.bossEvent.m_8324_()) {
            if (this.m_20280_(player) > 128 * 128) {
                toRemove.add(player);
            }
        }
        for (ServerPlayer player : toRemove) {
            this.bossEvent.m_6539_(player);
        }

        if (this.m_20194_() != null) {
            for (ServerPlayer player : this.m_20194_().m_6846_().m_11314_()) {
                // The same-level check comes first, so players in another dimension are never
                // added however close their coordinates are.
                if (player.m_9236_() == this.m_9236_() && this.m_20280_(player) <= 128 * 128
                        && !this.bossEvent.m_8324_().contains(player)) {
                    this.bossEvent.m_6543_(player);
                }
            }
        }

        // Fires on the first tick any player sees the bar. The sound plays at the boss position in
        // the RECORDS category at volume 3.
        if (!this.musicStarted && this.bossEvent.m_8324_().size() > 0) {
            this.musicStarted = true;
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    ModSounds.I_GOT_XUAN.get(),
                    SoundSource.RECORDS, 3.0F, 1.0F);
        }

        // Bar upkeep above keeps running during the transition. Only the phase behaviour pauses,
        // while m_8024_ counts the transition down.
        if (transitioning) return;

        if (phase == 1) {
            tickPhase1();
        } else {
            tickPhase2();
        }
    }

    private void tickPhase1() {
        if (!hasSpawned) {
            hasSpawned = true;
            broadcastBossMessage("§7他们走不了了！");
        }
        // Cooldowns tick before the player lookup, so they run out even with nobody within 24
        // blocks.
        if (summonCooldown > 0) summonCooldown--;
        if (stompCooldown > 0) stompCooldown--;
        if (meleeCooldown > 0) meleeCooldown--;

        if (!hasPhase1HalfHealthMessage && this.m_21223_() < this.m_21233_() * 0.5F) {
            hasPhase1HalfHealthMessage = true;
            broadcastBossMessage("§7就凭你？敢撼动我华亚集团，肠胃一家已经被我当成路边野狗踩死了！");
        }

        // With no player within 24 blocks nothing else happens this tick. A stomp charge therefore
        // freezes rather than counting down.
        Player nearestPlayer = this.m_9236_().m_45930_(this, 24.0D);
        if (nearestPlayer == null) return;

        double distSqr = this.m_20280_(nearestPlayer);
        this.m_21563_().m_24960_(nearestPlayer, 30F, 30F);

        // While charging or airborne, only the stomp logic runs. Melee, retreat, knockback and
        // summons wait until the landing.
        if (stompCharging || stompIsJumping) {
            tryStompAttack(nearestPlayer, distSqr);
            return;
        }

        // 16 is 4 blocks squared. A melee through m_7327_ can happen at most once every 15 ticks.
        if (distSqr < 16.0D && meleeCooldown <= 0) {
            meleeCooldown = MELEE_COOLDOWN_TICKS;
            this.m_7327_(nearestPlayer);
            if (this.m_9236_() instanceof ServerLevel server) {
                // The burst sits halfway between boss and player at chest height: the boss's x and
                // z plus half the gap to the player's.
                server.m_8767_(ParticleTypes.f_123766_,
                        this.m_20185_() + (nearestPlayer.m_20185_() - this.m_20185_()) * 0.5,
                        this.m_20186_() + 1.4,
                        this.m_20189_() + (nearestPlayer.m_20189_() - this.m_20189_()) * 0.5,
                        5, 0.3, 0.3, 0.3, 0.05);
            }
            this.m_5496_(SoundEvents.f_12316_, 1.5F, 0.8F);
        }

        // Inside 5 blocks the boss heads for a point 8 blocks directly away from the player on the
        // flat. Example: a player 3 blocks west gives away = (1, 0, 0), so the goal is 8 blocks
        // east. Within 4 blocks the melee above and this retreat happen on the same tick.
        if (distSqr < 25.0D) {
            Vec3 away = new Vec3(
                    this.m_20185_() - nearestPlayer.m_20185_(),
                    0,
                    this.m_20189_() - nearestPlayer.m_20189_()).m_82541_();
            this.m_21566_().m_6849_(
                    this.m_20185_() + away.f_82479_ * 8,
                    this.m_20186_(),
                    this.m_20189_() + away.f_82481_ * 8,
                    1.0D);
            closeToPlayerTimer++;
        } else {
            closeToPlayerTimer = 0;
        }

        // Beyond 10 blocks it closes in at speed 0.8. Between 5 and 10 blocks no move order is
        // issued.
        if (distSqr > 100.0D) {
            this.m_21566_().m_6849_(nearestPlayer.m_20185_(), nearestPlayer.m_20186_(), nearestPlayer.m_20189_(), 0.8D);
        }

        // The counter is cleared before the knockback, so another 60 close ticks are needed for
        // the next one.
        if (closeToPlayerTimer >= KNOCKBACK_THRESHOLD) {
            closeToPlayerTimer = 0;
            performKnockback(nearestPlayer);
        }

        // Both run every tick. Each applies its own cooldown and condition checks.
        trySummonMinions();
        tryStompAttack(nearestPlayer, distSqr);
    }

    private void performKnockback(Player player) {
        broadcastBossMessage("§c滚开！野狗！");
        // The 0.5 rise is part of the normalisation, which shrinks the horizontal share for close
        // players. Example: a player 3 blocks east gives (3, 0.5, 0) → (0.986, 0.164, 0) → ×3 =
        // (2.96, 0.49, 0). At 0.5 blocks the horizontal push is about 2.12.
        Vec3 knockDir = new Vec3(
                player.m_20185_() - this.m_20185_(),
                0.5,
                player.m_20189_() - this.m_20189_()).m_82541_().m_82490_(3.0);
        // Only the horizontal parts of knockDir are used. The vertical speed is fixed at 1.2
        // whatever the distance.
        player.m_20334_(knockDir.f_82479_, 1.2, knockDir.f_82481_);
        player.f_19864_ = true;
        player.m_6469_(this.m_269291_().m_269333_(this), 8.0F);

        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123813_,
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    20, 1.0, 1.0, 1.0, 0.2);
            server.m_8767_(ParticleTypes.f_123755_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    15, 0.5, 0.5, 0.5, 0.1);
            // Twelve single particles at 30° steps (π·i/6) on a circle of radius 3 around the
            // boss.
            for (int i = 0; i < 12; i++) {
                double angle = Math.PI * i / 6;
                server.m_8767_(ParticleTypes.f_123766_,
                        this.m_20185_() + Math.cos(angle) * 3, this.m_20186_() + 1.0,
                        this.m_20189_() + Math.sin(angle) * 3,
                        1, 0, 0, 0, 0);
            }
        }
        this.m_5496_(SoundEvents.f_11913_, 2.0F, 0.7F);
    }

    private void trySummonMinions() {
        if (summonCooldown > 0) return;

        // Drops UUIDs that this level can no longer resolve or whose entity is no longer alive.
        // The direct cast holds because this path only runs after the client check in m_8107_.
        summonedMinions.removeIf(uuid -> {
            var entity = ((ServerLevel) this.m_9236_()).m_8791_(uuid);
            return entity == null || !entity.m_6084_();
        });

        // While any tracked minion lives, no cooldown is set. The check repeats every tick, and a
        // new wave can come the tick after the last one dies.
        if (!summonedMinions.isEmpty()) return;

        summonCooldown = SUMMON_COOLDOWN_TICKS;

        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        // m_188503_(3) yields 0 to 2, so each wave has 3 to 5 mobs.
        int count = 3 + f_19796_.m_188503_(3);
        broadcastBossMessage("§7华亚保安队，给我上！");
        for (int i = 0; i < count; i++) {
            // Roll bands: below 0.35 is 35 %, 0.35–0.6 is 25 %, 0.6–0.8 is 20 %, and the rest is
            // 20 %.
            float roll = f_19796_.m_188501_();
            EntityType<?> spawnType;
            if (roll < 0.35f) spawnType = ModEntities.HUAYA_THUG.get();
            else if (roll < 0.6f) spawnType = ModEntities.HUAYA_ELITE_THUG.get();
            else if (roll < 0.8f) spawnType = ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get();
            else spawnType = ModEntities.FUZHOU_WILD_DOG.get();

            var rawMinion = spawnType.m_20615_(this.m_9236_());
            // A result that is not a Mob, null included, is skipped and not tracked, so a wave can
            // come out smaller than count.
            if (rawMinion instanceof Mob minion) {
                double angle = f_19796_.m_188500_() * Math.PI * 2;
                // Spawn points lie 2 to 5 blocks out on a random bearing, at the boss's own Y with
                // no ground check.
                double radius = 2.0 + f_19796_.m_188500_() * 3.0;
                double mx = this.m_20185_() + Math.cos(angle) * radius;
                double mz = this.m_20189_() + Math.sin(angle) * radius;
                minion.m_6034_(mx, this.m_20186_(), mz);
                // nearestPlayer() can return null when nobody is within 24 blocks; the minion is
                // still spawned.
                minion.m_6710_(this.nearestPlayer());
                minion.getPersistentData().m_128379_("HuayaIntentionalSpawn", true);
                serverLevel.m_7967_(minion);
                // Only UUIDs added here block the next wave. Phase-2 guards are never added.
                summonedMinions.add(minion.m_20148_());
            }
        }
        serverLevel.m_8767_(ParticleTypes.f_123760_,
                this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                40, 2.0, 1.0, 2.0, 0.3);
        this.m_5496_(SoundEvents.f_11862_, 1.5F, 0.8F);
    }

    private Player nearestPlayer() {
        return this.m_9236_().m_45930_(this, 24.0D);
    }

    private void tryStompAttack(Player target, double distSqr) {
        // Stomps are locked until health drops to 85 % of the maximum or lower.
        if (this.m_21223_() > this.m_21233_() * 0.85F) return;
        // A charge in progress ignores the cooldown, because the cooldown was armed the moment the
        // charge began.
        if (stompCooldown > 0 && !stompCharging) return;

        // The first call starts the charge, sends the warning to every player on the server, not
        // only nearby ones, and returns without counting.
        if (!stompCharging) {
            stompCharging = true;
            stompChargeTicks = 30;
            stompCooldown = STOMP_COOLDOWN_TICKS;

            if (this.m_20194_() != null) {
                for (ServerPlayer player : this.m_20194_().m_6846_().m_11314_()) {
                    player.m_213846_(Component.m_237113_("§c§l⚠ §4球伯要用皮靴暴力踩你的头了！ §c§l⚠"));
                }
            }

            if (this.m_9236_() instanceof ServerLevel server) {
                server.m_8767_(ParticleTypes.f_123762_,
                        this.m_20185_(), this.m_20186_() + 2, this.m_20189_(),
                        20, 0.5, 0.5, 0.5, 0.05);
                server.m_8767_(ParticleTypes.f_123744_,
                        this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                        8, 0.3, 0.1, 0.3, 0.02);
            }
            this.m_5496_(SoundEvents.f_12008_, 2.0F, 0.5F);
            return;
        }

        // Later calls count 30 down to 0, so the jump starts on the 30th call after the one that
        // began the charge.
        stompChargeTicks--;

        // Dust every fifth value: 25, 20, … 5, and also 0 on the launch call.
        if (stompChargeTicks % 5 == 0 && this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123797_,
                    this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 2.0,
                    this.m_20186_() + 0.1,
                    this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 2.0,
                    5, 0.3, 0, 0.3, 0.01);
        }

        // Launch state is handed to m_8119_. The countdown is reused for the jump stages, and the
        // target position is first taken from the player passed in.
        if (stompChargeTicks <= 0) {
            stompCharging = false;
            stompIsJumping = true;
            stompPhase = 0;
            stompChargeTicks = 12;
            stompStartY = this.m_20186_();
            stompTargetPos = target.m_20182_();

            if (this.m_9236_() instanceof ServerLevel server) {
                server.m_8767_(ParticleTypes.f_123766_,
                        this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                        5, 0.5, 0.2, 0.5, 0.01);
            }
            this.m_5496_(SoundEvents.f_12057_, 2.0F, 0.8F);
        }
    }

    /**
     * Refreshed each jump tick from the nearest player, so the boss steers in the air. If nobody
     * is within 24 blocks it keeps the last value.
     */
    private Vec3 stompTargetPos = Vec3.f_82478_;
    /**
     * Set when the charge ends and cleared on landing. tickPhase1 checks it to hold every other
     * phase-1 action.
     */
    private boolean stompIsJumping = false;
    /**
     * Set to 40 in transitionToPhase2 and counted down in m_8024_.
     */
    private int transitionTimer = 0;

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Jump movement, block timers and reflection all run on the server only, in both phases.
        if (this.m_9236_().f_46443_) return;

        // Stomp jump: 0 = rising toward the target, 1 = hanging in the air, 2 = slamming down
        if (stompIsJumping) {
            // Counts down the current jump stage. Stage 0 ignores it until it is reset to 6.
            stompChargeTicks--;
            Player target = nearestPlayer();
            // Retargets every tick. Without a player the last known position stands.
            if (target != null) stompTargetPos = target.m_20182_();

            if (stompPhase == 0) {
                // Distance is measured at the boss's own Y, so only the horizontal gap counts. The
                // 0.1 floor avoids dividing by zero when directly above. Example: target 4 east
                // and 3 south gives hDist 5, hx 0.32, hz 0.24, a 0.4-block step.
                double hDist = Math.max(0.1, Math.sqrt(this.m_20275_(stompTargetPos.f_82479_, this.m_20186_(), stompTargetPos.f_82481_)));
                double hx = (stompTargetPos.f_82479_ - this.m_20185_()) / hDist * 0.4;
                double hz = (stompTargetPos.f_82481_ - this.m_20189_()) / hDist * 0.4;
                boolean blockedAbove = this.m_9236_().m_8055_(this.m_20183_().m_6630_(2)).m_280296_();
                // The limit is checked before moving, so the climb can pass 7 by one step. At 0.65
                // per tick, 11 steps reach 7.15, and the next tick switches to hanging.
                if (!blockedAbove && this.m_20186_() - stompStartY <= 7) {
                    this.m_6034_(this.m_20185_() + hx, this.m_20186_() + 0.65, this.m_20189_() + hz);
                    this.f_19812_ = true;
                } else {
                    // Hitting a block overhead, or the height cap, starts a 6-tick hang.
                    stompPhase = 1;
                    stompChargeTicks = 6;
                }
            } else if (stompPhase == 1) {
                // After six decrements the fall starts with a 10-tick limit.
                if (stompChargeTicks <= 0) {
                    stompPhase = 2;
                    stompChargeTicks = 10;
                }
            } else {
                double hDist = Math.max(0.1, Math.sqrt(this.m_20275_(stompTargetPos.f_82479_, this.m_20186_(), stompTargetPos.f_82481_)));
                double hx = (stompTargetPos.f_82479_ - this.m_20185_()) / hDist * 0.5;
                double hz = (stompTargetPos.f_82481_ - this.m_20189_()) / hDist * 0.5;
                // Falling moves 1.6 down and 0.5 toward the target each tick.
                double newY = this.m_20186_() - 1.6;
                this.m_6034_(this.m_20185_() + hx, newY, this.m_20189_() + hz);
                this.f_19812_ = true;
                boolean groundBelow = this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_280296_();
                // Lands on whichever comes first: a block below that passes the check, reaching
                // take-off height or lower, or 10 ticks. From 7.15 up, five steps reach 0.85 below
                // start.
                if (groundBelow || newY <= stompStartY || stompChargeTicks <= 0) {
                    stompIsJumping = false;
                    performStompLanding();
                }
            }

            if (this.f_19797_ % 3 == 0 && this.m_9236_() instanceof ServerLevel server) {
                server.m_8767_(ParticleTypes.f_123797_,
                        this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                        3, 0.2, 0.2, 0.2, 0.01);
            }
        }

        // Crystal and plate timers live here rather than in tickPhase2, so they keep counting
        // during the transition and whether or not a player is near.
        if (crystalDetonateTimer > 0) {
            crystalDetonateTimer--;
            if (crystalDetonateTimer <= 0) detonateCrystals();
        }

        if (plateDuration > 0) {
            plateDuration--;
            if (plateDuration <= 0) removeGoldPlates();
        }

        if (reflectTimer > 0) {
            reflectTimer--;
            // Reflection ends exactly 100 ticks after activateReflection.
            if (reflectTimer <= 0) {
                reflecting = false;
                broadcastBossMessage("§7走运……");
            }
        }

        if (reflecting && this.f_19797_ % 5 == 0 && this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123771_,
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    5, 0.5, 0.5, 0.5, 0.01);
            server.m_8767_(ParticleTypes.f_123797_,
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    3, 1.0, 0.5, 1.0, 0.5);
        }
    }

    private void performStompLanding() {
        // Clears both stomp flags, so tickPhase1 resumes its other actions next tick.
        stompCharging = false;
        stompIsJumping = false;
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123812_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    1, 0, 0, 0, 0);
            server.m_8767_(ParticleTypes.f_123755_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    40, 2.0, 0.5, 2.0, 0.1);
            server.m_8767_(ParticleTypes.f_123797_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    30, 2.0, 0.5, 2.0, 0.3);
            // Rings of radius 1.5, 3, 4.5 and 6 blocks, with eight particles each at 45° steps.
            for (int r = 1; r <= 4; r++) {
                for (int i = 0; i < 8; i++) {
                    double angle = Math.PI * i / 4;
                    server.m_8767_(ParticleTypes.f_123766_,
                            this.m_20185_() + Math.cos(angle) * r * 1.5,
                            this.m_20186_() + 0.1,
                            this.m_20189_() + Math.sin(angle) * r * 1.5,
                            1, 0, 0, 0, 0);
                }
            }
        }
        this.m_5496_(SoundEvents.f_11913_, 3.0F, 0.6F);

        // The hit area is the boss box grown 4 blocks each way horizontally and 2 vertically.
        AABB hitBox = this.m_20191_().m_82377_(4.0D, 2.0D, 4.0D);
        for (Player player : this.m_9236_().m_45976_(Player.class, hitBox)) {
            // Players without the capability skip the reset. The value is set to 0 and then
            // synced, but only for server players.
            player.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(value -> {
                value.setValue(0);
                if (player instanceof ServerPlayer sp) {
                    ModNetwork.syncXuanValue(sp);
                }
            });
            player.m_6469_(this.m_269291_().m_269333_(this), 16.0F);
            // Adds 1.5 to the player's current vertical velocity instead of replacing it.
            player.m_20256_(player.m_20184_().m_82549_(new Vec3(0, 1.5, 0)));
            player.f_19864_ = true;
            // Both effects last 100 ticks (5 seconds), with amplifiers 3 and 1.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));
            player.m_213846_(Component.m_237113_("§c§l球伯一脚踩在你头上，炫意清零！"));
        }
    }

    private void tickPhase2() {
        if (rangedCooldown > 0) rangedCooldown--;
        if (crystalCooldown > 0) crystalCooldown--;
        if (plateCooldown > 0) plateCooldown--;
        if (guardCooldown > 0) guardCooldown--;
        if (reflectCooldown > 0) reflectCooldown--;

        // Same 24-block search as phase 1. Without a player the draw timer and every choice below
        // pause.
        Player target = nearestPlayer();
        if (target == null) return;
        double distSqr = this.m_20280_(target);
        this.m_21563_().m_24960_(target, 30F, 30F);

        // Phase 2 only closes in beyond 10 blocks, at speed 1.0. It has no retreat.
        if (distSqr > 100.0D) {
            this.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
        }

        // A draw in progress blocks every other choice until the arrow fires.
        if (drawTimer > 0) {
            drawTimer--;
            if (drawTimer <= 0) {
                this.f_19804_.m_135381_(DATA_DRAWING, false);
                this.m_6674_(InteractionHand.MAIN_HAND);
                // Shoots at the entity the draw began on unless it is gone or dead; then it uses
                // the current nearest player.
                fireArrow(drawTarget != null && drawTarget.m_6084_() ? drawTarget : target);
            }
            return;
        }

        // Each special has its own roll, and the first that succeeds ends the tick, so at most one
        // happens. With all ready the chances are about 4 % reflect, 3.8 % crystals, 3.7 % guards
        // and 2.7 % plates.
        if (reflectCooldown <= 0 && !reflecting && f_19796_.m_188501_() < 0.04F) {
            activateReflection();
            return;
        }
        if (crystalCooldown <= 0 && f_19796_.m_188501_() < 0.04F) {
            summonEndCrystals(target);
            return;
        }
        if (guardCooldown <= 0 && f_19796_.m_188501_() < 0.04F) {
            summonGuards();
            return;
        }
        if (plateCooldown <= 0 && f_19796_.m_188501_() < 0.03F) {
            placeGoldPlates(target);
            return;
        }
        // Reached only when no special fires. The bow therefore starts a draw whenever its
        // cooldown is spent.
        if (rangedCooldown <= 0) {
            performRangedAttack(target);
        }
    }

    private void performRangedAttack(LivingEntity target) {
        // The cooldown starts with the draw and keeps dropping during the 8 draw ticks, so draws
        // begin about every 40 ticks.
        rangedCooldown = RANGED_COOLDOWN_TICKS;
        this.m_21563_().m_24960_(target, 30F, 30F);
        this.f_19804_.m_135381_(DATA_DRAWING, true);
        // Remembers who the draw started on, so the shot goes to that entity even if another
        // player becomes nearest.
        drawTarget = target;
        drawTimer = DRAW_TICKS;
        this.m_5496_(SoundEvents.f_11843_, 2.0F, 0.6F);
    }

    private void fireArrow(LivingEntity target) {
        if (this.m_9236_() instanceof ServerLevel server) {
            Arrow arrow = new Arrow(this.m_9236_(), this);
            arrow.m_6034_(this.m_20185_(), this.m_20186_() + 1.6, this.m_20189_());
            // Aims from the spawn point at 1.6 up to the target's Y plus m_20192_, with speed 2.0
            // and spread 0.5.
            arrow.m_6686_(
                    target.m_20185_() - this.m_20185_(),
                    (target.m_20186_() + target.m_20192_() - this.m_20186_() - 1.6),
                    target.m_20189_() - this.m_20189_(),
                    2.0F, 0.5F);
            arrow.m_36781_(20.0D);
            arrow.m_36735_(2);
            // Players cannot pick these arrows up.
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            arrow.m_5602_(this);
            server.m_7967_(arrow);
        }
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123762_,
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    10, 0.3, 0.5, 0.3, 0.02);
            server.m_8767_(ParticleTypes.f_123771_,
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    5, 0.2, 0.3, 0.2, 0.01);
        }
        this.m_5496_(SoundEvents.f_11847_, 2.0F, 0.6F);
    }

    private void summonEndCrystals(Player target) {
        // The cooldown is set and the old cell list cleared before the server check.
        crystalCooldown = CRYSTAL_COOLDOWN_TICKS;
        crystalPositions.clear();

        broadcastBossMessage("§5爆！");

        if (!(this.m_9236_() instanceof ServerLevel server)) return;
        // Four corners, 3 blocks out diagonally from the target on each side, at the target's Y.
        double[][] offsets = {{3, 0, 3}, {-3, 0, 3}, {3, 0, -3}, {-3, 0, -3}};
        for (double[] offset : offsets) {
            BlockPos crystalPos = new BlockPos((int)(target.m_20185_() + offset[0]), (int)target.m_20186_(), (int)(target.m_20189_() + offset[2]));
            crystalPositions.add(crystalPos);
            server.m_8767_(ParticleTypes.f_123810_,
                    crystalPos.m_123341_() + 0.5, crystalPos.m_123342_() + 0.5, crystalPos.m_123343_() + 0.5,
                    30, 0.3, 1.0, 0.3, 0.1);
            server.m_8767_(ParticleTypes.f_123760_,
                    crystalPos.m_123341_() + 0.5, crystalPos.m_123342_() + 0.5, crystalPos.m_123343_() + 0.5,
                    20, 0.5, 0.5, 0.5, 0.5);
            server.m_8767_(ParticleTypes.f_123808_,
                    crystalPos.m_123341_() + 0.5, crystalPos.m_123342_() + 0.5, crystalPos.m_123343_() + 0.5,
                    15, 0.3, 0.5, 0.3, 0.3);
            // A block is only placed in cells that pass m_60795_, but every corner is recorded, so
            // all four still explode.
            if (this.m_9236_().m_8055_(crystalPos).m_60795_()) {
                this.m_9236_().m_7731_(crystalPos, Blocks.f_50058_.m_49966_(), 3);
            }
        }
        // Detonation follows 50 ticks later from m_8119_.
        crystalDetonateTimer = 50;
        this.m_5496_(SoundEvents.f_276532_, 2.0F, 0.5F);
    }

    private void detonateCrystals() {
        if (!(this.m_9236_() instanceof ServerLevel server)) return;
        for (BlockPos pos : crystalPositions) {
            // Power-4 blasts with ExplosionInteraction.NONE, with this boss as the source.
            server.m_254849_(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    4.0F, Level.ExplosionInteraction.NONE);
            // Each cell is reset only if it still holds the placed block type. Anything changed in
            // the meantime is left alone.
            if (this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50058_)) {
                this.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
        crystalPositions.clear();
        this.m_5496_(SoundEvents.f_11894_, 2.0F, 0.8F);
    }

    private void placeGoldPlates(Player target) {
        plateCooldown = PLATE_COOLDOWN_TICKS;
        platePositions.clear();

        // The cooldown is spent even when this returns on the client.
        if (this.m_9236_().f_46443_) return;

        broadcastBossMessage("§e见识一下华亚的科技！");

        // Tries 3 to 5 cells 2 to 6 blocks from the target. Tries that fail the checks are skipped
        // and not recorded.
        int plateCount = 3 + f_19796_.m_188503_(3);
        for (int i = 0; i < plateCount; i++) {
            double angle = f_19796_.m_188500_() * Math.PI * 2;
            double radius = 2.0 + f_19796_.m_188500_() * 4.0;
            BlockPos platePos = new BlockPos(
                    (int)(target.m_20185_() + Math.cos(angle) * radius),
                    (int)target.m_20186_(),
                    (int)(target.m_20189_() + Math.sin(angle) * radius));
            BlockPos below = platePos.m_7495_();
            // A cell needs a supporting block below and must pass m_60795_ itself.
            if (this.m_9236_().m_8055_(below).m_280296_() &&
                    this.m_9236_().m_8055_(platePos).m_60795_()) {
                this.m_9236_().m_7731_(platePos, Blocks.f_50326_.m_49966_(), 3);
                platePositions.add(platePos);
            }
        }
        // Removal comes after 300 ticks, matching PLATE_COOLDOWN_TICKS.
        plateDuration = 300;
        this.m_5496_(SoundEvents.f_11669_, 1.5F, 1.0F);
    }

    private void removeGoldPlates() {
        for (BlockPos pos : platePositions) {
            // Only cells still holding the placed block type are reset.
            if (this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50326_)) {
                this.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
        platePositions.clear();
    }

    private void summonGuards() {
        // The cooldown is set before the server check.
        guardCooldown = GUARD_COOLDOWN_TICKS;

        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        broadcastBossMessage("§7华亚卫队！给我拿下他们！");

        int count = 3 + f_19796_.m_188503_(3);
        for (int i = 0; i < count; i++) {
            // Guards are not added to summonedMinions, so they are neither saved nor counted
            // toward phase-1 waves.
            var guard = ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get().m_20615_(this.m_9236_());
            if (guard != null) {
                double angle = f_19796_.m_188500_() * Math.PI * 2;
                double radius = 2.0 + f_19796_.m_188500_() * 3.0;
                guard.m_6034_(this.m_20185_() + Math.cos(angle) * radius, this.m_20186_(),
                        this.m_20189_() + Math.sin(angle) * radius);
                guard.m_6710_(this.nearestPlayer());
                guard.getPersistentData().m_128379_("HuayaIntentionalSpawn", true);
                serverLevel.m_7967_(guard);
            }
        }
        serverLevel.m_8767_(ParticleTypes.f_123760_,
                this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                30, 2.0, 1.0, 2.0, 0.3);
        this.m_5496_(SoundEvents.f_11869_, 1.5F, 0.8F);
    }

    private void activateReflection() {
        // The cooldown starts with activation, so the 100 active ticks come out of the 400 and
        // leave about 300 ticks before it is ready again.
        reflectCooldown = REFLECT_COOLDOWN_TICKS;
        reflectTimer = 100;
        reflecting = true;

        broadcastBossMessage("§5§l逆转！");

        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123771_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    50, 1.5, 1.5, 1.5, 0.1);
            server.m_8767_(ParticleTypes.f_123808_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    30, 1.0, 1.0, 1.0, 1.0);
        }
        this.m_5496_(SoundEvents.f_12513_, 2.0F, 0.7F);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // While transitioning, every hit is ignored, so the phase-1 interception below cannot fire
        // twice.
        if (transitioning) return false;

        // The lethal check uses the raw amount. Example: 6 health and a 10-point hit gives −4, so
        // the transition starts and the hit is dropped. Non-lethal phase-1 hits fall through to
        // super.
        if (phase == 1 && !transitioning && this.m_21223_() - amount <= 0) {
            transitionToPhase2();
            return false;
        }

        // Reflection only applies in phase 2. While it is active the boss never takes damage, even
        // from sources without a living attacker.
        if (reflecting && phase == 2) {
            Entity attacker = source.m_7639_();
            if (attacker instanceof LivingEntity living) {
                // The attacker receives the same amount as a mob attack from this boss, and the
                // boss calls m_5634_ with half of it.
                living.m_6469_(this.m_269291_().m_269333_(this), amount);
                this.m_5634_(amount * 0.5F);
                if (this.m_9236_() instanceof ServerLevel server) {
                    server.m_8767_(ParticleTypes.f_123797_,
                            living.m_20185_(), living.m_20186_() + 1, living.m_20189_(),
                            15, 0.5, 0.5, 0.5, 0.5);
                }
                if (living instanceof Player player) {
                    // Player attackers also get a 60-tick effect at amplifier 1 and a chat notice.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1));
                    player.m_213846_(Component.m_237113_("§c§l球伯反弹了你的伤害！"));
                }
            }
            return false;
        }

        boolean result = super.m_6469_(source, amount);
        // Hit particles only appear when super accepted the damage.
        if (result && this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123746_,
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    10, 0.5, 0.5, 0.5, 0.01);
        }
        return result;
    }

    private void transitionToPhase2() {
        // Set first, so later hits are refused and both phase routines stop.
        transitioning = true;

        if (this.m_9236_() instanceof ServerLevel server) {
            // Power-5 blast at chest height with ExplosionInteraction.NONE.
            server.m_254849_(this, this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    5.0F, Level.ExplosionInteraction.NONE);
            server.m_8767_(ParticleTypes.f_123812_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    1, 0, 0, 0, 0);
            server.m_8767_(ParticleTypes.f_123755_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    60, 2.0, 2.0, 2.0, 0.2);
            server.m_8767_(ParticleTypes.f_123747_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    1, 0, 0, 0, 0);
            server.m_8767_(ParticleTypes.f_123746_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    40, 1.0, 1.0, 1.0, 0.05);

            this.m_5496_(SoundEvents.f_12563_, 3.0F, 0.8F);
            // 40 ticks, two seconds, before finishTransition runs.
            transitionTimer = 40;
        }
    }

    @Override
    public void m_8024_() {
        super.m_8024_();
        // Runs even though m_8107_ skips the phase routines during the transition. Smoke every
        // fifth tick, then the switch when the timer reaches 0.
        if (transitioning) {
            transitionTimer--;
            if (this.m_9236_() instanceof ServerLevel server && transitionTimer % 5 == 0) {
                server.m_8767_(ParticleTypes.f_123746_,
                        this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 3.0,
                        this.m_20186_() + 1 + f_19796_.m_188500_() * 2,
                        this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 3.0,
                        5, 0.3, 0.3, 0.3, 0.01);
            }
            if (transitionTimer <= 0) finishTransition();
        }
    }

    private void finishTransition() {
        // The phase and its synced copy are set before the broadcast, so the line below gets the
        // phase-2 prefix.
        phase = 2;
        this.f_19804_.m_135381_(DATA_PHASE, 2);
        transitioning = false;
        // Phase 2 always starts with m_21153_(300), whatever the maximum.
        this.m_21153_(300.0F);
        this.bossEvent.m_6456_(Component.m_237113_("§5§l福州黑手·球勃勒"));
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42717_));

        broadcastBossMessage("§7可笑，你以为你能打败福州史上最强企业家？");

        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123747_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    1, 0, 0, 0, 0);
            server.m_8767_(ParticleTypes.f_123771_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    50, 2.0, 2.0, 2.0, 0.1);
            server.m_8767_(ParticleTypes.f_123746_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    30, 1.0, 1.0, 1.0, 0.05);
        }
        this.m_5496_(SoundEvents.f_12558_, 2.0F, 0.6F);
        // Phase-1 wave mobs stay in the world but are no longer tracked or saved.
        summonedMinions.clear();
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Chat, the defeat record, the blast and block cleanup happen only on the server.
        if (!this.m_9236_().f_46443_) {
            broadcastBossMessage("§5§l家门……不幸……");

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Records the defeat in QiuBoDefeatData before the death blast.
                QiuBoDefeatData.get(serverLevel).setDefeated();
                serverLevel.m_254849_(this, this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        6.0F, Level.ExplosionInteraction.NONE);
                serverLevel.m_8767_(ParticleTypes.f_123812_,
                        this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        1, 0, 0, 0, 0);
                serverLevel.m_8767_(ParticleTypes.f_123755_,
                        this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        80, 3.0, 3.0, 3.0, 0.3);
                serverLevel.m_8767_(ParticleTypes.f_123747_,
                        this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        1, 0, 0, 0, 0);
                serverLevel.m_8767_(ParticleTypes.f_123771_,
                        this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        60, 2.0, 2.0, 2.0, 0.1);
                serverLevel.m_8767_(ParticleTypes.f_123746_,
                        this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        50, 1.0, 2.0, 1.0, 0.05);
            }

            this.m_5496_(SoundEvents.f_12556_, 3.0F, 0.8F);
            // Their timers stop with the boss, so placed plates and waiting crystals go now.
            removeGoldPlates();
            if (crystalDetonateTimer > 0) {
                crystalDetonateTimer = 0;
                detonateCrystals();
            }
        }

        // The bar is closed on both sides before super runs.
        this.bossEvent.m_7706_();
        super.m_6667_(source);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Extra drops are added after the normal ones.
        super.m_7472_(source, looting, recentlyHit);

        // m_188503_(n) yields 0 to n−1, so the stacks hold 10–20, 20–40 and 2–4 items.
        int diamondCount = 10 + f_19796_.m_188503_(11);
        this.m_19983_(new ItemStack(Items.f_42415_, diamondCount));

        int emeraldCount = 20 + f_19796_.m_188503_(21);
        this.m_19983_(new ItemStack(Items.f_42616_, emeraldCount));

        this.m_19983_(new ItemStack(Items.f_42419_, 2 + f_19796_.m_188503_(3)));

        this.m_19998_(TelveNixMod.HUA_YA_SMITHING_TEMPLATE.get());

        // 30 % chance of one extra item. The two items around it always drop.
        if (f_19796_.m_188501_() < 0.3f) {
            this.m_19998_(TelveNixMod.LONG_DAN.get());
        }

        this.m_19998_(TelveNixMod.HUAYA_SHARES_CERTIFICATE.get());
    }

    @Override
    public boolean m_6785_(double distance) {
        // Answers false for every distance.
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
        // Returns true for any entity HuayaAllyUtil.isHuayaAlly accepts, and otherwise defers to
        // super.
        if (HuayaAllyUtil.isHuayaAlly(this, entity)) return true;
        return super.m_7307_(entity);
    }

    private void broadcastBossMessage(String msg) {
        // Sends to every player on the server regardless of distance or dimension. The prefix
        // follows the current phase field.
        if (this.m_9236_().f_46443_) return;
        if (this.m_20194_() == null) return;
        Component component = Component.m_237113_(
                (phase == 1 ? "§c§l[董事长·球伯]§r " : "§5§l[福州黑手·球勃勒]§r ") + msg);
        for (ServerPlayer player : this.m_20194_().m_6846_().m_11314_()) {
            player.m_213846_(component);
        }
    }

    public int getPhase() {
        // Reads the synced value rather than the phase field. Load and finishTransition keep the
        // two equal.
        return this.f_19804_.m_135370_(DATA_PHASE);
    }

    public boolean isDrawingCrossbow() {
        // True only during the 8-tick draw before each arrow.
        return this.f_19804_.m_135370_(DATA_DRAWING);
    }
}
