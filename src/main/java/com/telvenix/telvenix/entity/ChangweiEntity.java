/*
 * Runs a melee boss mob with its boss bar, its two timed special attacks, a one-time summon of a
 * YinglongEntity ally, and chat messages, death effects and loot. Each server tick counts down the
 * cleave and backstab cooldowns, and two custom goals fire performCleaveAttack or performBackstab
 * once the shared cooldown field reads zero. The cleave hits near targets and the backstab
 * teleports behind mid-range ones. When health first falls under half, the summon runs, and from
 * then on the boss hands its current target to the ally each tick. Only hasSummonedSon is saved to
 * NBT.
 */
package com.telvenix.telvenix.entity;

import com.telvenix.telvenix.ModEntities;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** 长渭 Boss
 *  - 双持铁菜刀，头戴海龟壳
 *  - 近身时扇形砍击，中距离时闪到目标背后捅刀
 *  - 血量低于一半时召唤瀛龙 */
public class ChangweiEntity extends Monster {

    // === 攻击状态 ===
    private int cleaveCooldown = 0;
    /**
     * Counts down once per tick in m_8119_; performBackstab sets it to 140, and
     * ChangweiBackstabGoal will not start until it is back to 0.
     */
    private int backstabCooldown = 0;
    private int summonTimer = 0;
    /**
     * Set on the first tick that health is under half, whether or not summonYinglong managed to
     * spawn the ally, so the summon is never retried.
     */
    private boolean hasSummonedSon = false;

    // === 出场状态 ===
    private boolean hasSpawned = false;

    // === 召唤出的瀛龙 ===
    private YinglongEntity yinglongSon = null;

    /**
     * Tick counts at 20 ticks per second, matching the comments: 100 is 5 seconds and 140 is 7.
     */
    private static final int CLEAVE_COOLDOWN_TICKS = 100; // 5秒
    private static final int BACKSTAB_COOLDOWN_TICKS = 140; // 7秒
    private static final double CLEAVE_RANGE = 4.0;
    private static final float CLEAVE_KNOCKBACK = 3.0f;

    // === Boss 血条 ===
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.m_237113_("§c§l长渭 §7- 邦邦丧家犬"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    );

    /**
     * Equips the knife (or its fallback) in both hands and the enchanted turtle shell on the head,
     * then sets a value of 0.0F per slot through m_21409_.
     */
    public ChangweiEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // 双持铁菜刀（用于近战和捅后腰）
        ItemStack ironKnife = getIronKnife();
        this.m_8061_(EquipmentSlot.MAINHAND, ironKnife.m_41777_());
        this.m_8061_(EquipmentSlot.OFFHAND, ironKnife.m_41777_());

        // 头盔：海龟壳
        ItemStack turtleShell = new ItemStack(Items.f_42354_);
        turtleShell.m_41663_(Enchantments.f_44965_, 3);
        this.m_8061_(EquipmentSlot.HEAD, turtleShell);

        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        this.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
        this.m_21409_(EquipmentSlot.HEAD, 0.0F);

        this.m_21530_();
    }

    /** 获取铁菜刀（从农夫乐事 mod 获取，带后备） */
    private static ItemStack getIronKnife() {
        // Both null and Items.f_41852_ count as the item being absent, and either leads to the
        // fallback stack below; each call builds a new stack.
        Item knifeItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("farmersdelight", "iron_knife"));
        if (knifeItem != null && knifeItem != Items.f_41852_) {
            return new ItemStack(knifeItem);
        }
        return new ItemStack(Items.f_42383_); // 铁剑后备
    }

    @Override
    protected void m_8099_() {
        // A lower number runs first, and a goal holding MOVE and LOOK blocks lower-priority goals
        // that need them. So the backstab at 1 and the cleave at 2 interrupt the melee goal at 3
        // whenever their start checks pass, whatever order they are added in.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The cleave and the backstab come before melee, so they can take MOVE and LOOK from it.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.5, false));
        this.f_21345_.m_25352_(1, new ChangweiBackstabGoal(this));
        this.f_21345_.m_25352_(2, new ChangweiCleaveGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Retaliation against whoever hurt the boss comes before hunting the nearest player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // With a maximum health of 350, the summon threshold in m_8119_ is 175, and the attack
        // value of 10 becomes 15 per cleave hit and 30 per backstab.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 350.0) // Boss 血量
                .m_22268_(Attributes.f_22281_, 10.0) // 攻击力
                .m_22268_(Attributes.f_22283_, 4.0) // 攻击速度
                .m_22268_(Attributes.f_22279_, 0.35) // 移速
                .m_22268_(Attributes.f_22277_, 40.0) // 跟踪范围
                .m_22268_(Attributes.f_22284_, 12.0) // 护甲
                .m_22268_(Attributes.f_22285_, 4.0) // 护甲韧性
                .m_22268_(Attributes.f_22278_, 0.8) // 击退抗性
                .m_22268_(Attributes.f_22282_, 1.0); // 击退
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // 16384 is 128 squared, so the distance-squared check equals 128 blocks without a square
        // root.
        if (this.m_20280_(player) <= 16384.0) { // 128格
            this.bossEvent.m_6543_(player);
        }
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        // Removal does not depend on distance, so a player leaves the bar whenever this callback
        // runs.
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Bar fill is current over maximum health; for example, 175 of 350 shows half a bar.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        if (!this.m_9236_().f_46443_) {
            // Players to drop are gathered first and removed in a second loop, so the collection
            // being iterated is not changed mid-loop. A player is dropped if they are in another
            // level or beyond 128 blocks.
            java.util.ArrayList<ServerPlayer> toRemove = new java.util.ArrayList<>();
            for (ServerPlayer player : this.bossEvent.m_8324_()) {
                if (player.m_9236_() != this.m_9236_() || this.m_20280_(player) > 16384.0) toRemove.add(player);
            }
            for (ServerPlayer player : toRemove) this.bossEvent.m_6539_(player);
            // Adds any online player in the same level within 128 blocks who is not yet on the
            // bar, so players who walk into range see it without a new tracking event.
            for (ServerPlayer player : this.m_20194_().m_6846_().m_11314_()) {
                if (player.m_9236_() == this.m_9236_() && this.m_20280_(player) <= 16384.0
                        && !this.bossEvent.m_8324_().contains(player)) {
                    this.bossEvent.m_6543_(player);
                }
            }
        }
    }

    /**
     * Sends to every online player on the server, with no distance or level filter; on the client
     * it does nothing.
     */
    private void broadcastBossMessage(String msg) {
        if (this.m_9236_().f_46443_) return;
        Component component = Component.m_237113_("§c§l[" + "长渭" + "]§r " + msg);
        for (ServerPlayer player : this.m_20194_().m_6846_().m_11314_()) {
            player.m_213846_(component);
        }
    }

    /**
     * Same delivery as broadcastBossMessage, with a different colour and speaker tag.
     */
    private void broadcastSonMessage(String msg) {
        if (this.m_9236_().f_46443_) return;
        Component component = Component.m_237113_("§d§l[" + "瀛龙" + "]§r " + msg);
        for (ServerPlayer player : this.m_20194_().m_6846_().m_11314_()) {
            player.m_213846_(component);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // hasSpawned is kept in memory only, so each newly loaded instance of the boss sends this
        // greeting once.
        if (!this.hasSpawned && !this.m_9236_().f_46443_) {
            this.hasSpawned = true;
            this.broadcastBossMessage("\u00a77\u534e\u4e9a\u65e9\u665a\u4f1a\u662f\u6211\u80a0\u80c3\u7684\uff01");
        }

        // 冷却
        if (this.cleaveCooldown > 0) this.cleaveCooldown--;
        // Both cooldowns stop at 0, and the goals and perform methods treat 0 as ready.
        if (this.backstabCooldown > 0) this.backstabCooldown--;

        // 视觉：挥刀时粒子
        if (this.m_9236_().f_46443_ && this.f_20911_ && (this.f_19797_ % 2 == 0)) {
            // Client-only effect, drawn on every second tick while f_20911_ is set, at random
            // offsets around chest height.
            double px = this.m_20185_() + (this.f_19796_.m_188583_() * 0.5);
            double py = this.m_20186_() + 1.5 + (this.f_19796_.m_188583_() * 0.3);
            double pz = this.m_20189_() + (this.f_19796_.m_188583_() * 0.5);
            this.m_9236_().m_7106_(ParticleTypes.f_123766_, px, py, pz, 0.0, 0.0, 0.0);
        }

        // 血量 < 50% → 召唤瀛龙
        if (!this.hasSummonedSon && this.m_21223_() < this.m_21233_() * 0.5f && !this.m_9236_().f_46443_) {
            // Checked only on the server. With 350 maximum health this fires the first tick health
            // is below 175; summonYinglong may return without spawning, but the flag below is
            // still set.
            this.summonYinglong();
            this.hasSummonedSon = true;
            // Both effects last 400 ticks (20 seconds) at amplifier 1.
            this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 400, 1));
            this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 1));
        }

        // 瀛龙存活且长渭有目标时：同步目标并显示联动粒子
        if (this.hasSummonedSon && this.yinglongSon != null && this.yinglongSon.m_6084_() && this.m_5448_() != null) {
            // 同步目标
            if (!this.m_9236_().f_46443_) {
                // yinglongSon is not saved, so after a reload it stays null and this syncing
                // stops, even though hasSummonedSon is still true.
                this.yinglongSon.m_6710_(this.m_5448_());
            }
            // 两者之间的中点粒子
            if (this.f_19797_ % 10 == 0 && this.m_9236_() instanceof ServerLevel server) {
                // Every 10 ticks, particles appear halfway between the two; a boss at x 0 and an
                // ally at x 6 puts them at x 3.
                server.m_8767_(ParticleTypes.f_123771_,
                        (this.m_20185_() + this.yinglongSon.m_20185_()) / 2.0,
                        (this.m_20186_() + this.yinglongSon.m_20186_()) / 2.0,
                        (this.m_20189_() + this.yinglongSon.m_20189_()) / 2.0,
                        5, 0.5, 0.5, 0.5, 0.0);
            }
        }
    }

    /** 召唤瀛龙 */
    private void summonYinglong() {
        // Returns without broadcasting or spawning unless running in a ServerLevel.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        this.broadcastBossMessage("\u00a7e\u701b\u9f99\uff01\u4f60\u6211\u7236\u5b50\u9f50\u4e0a\uff0c\u5b9a\u628a\u90a3\u534e\u4e9a\u6405\u7684\u5929\u7ffb\u5730\u8986\uff01");

        // The ally is placed 3 blocks out on x and z and 2 blocks up, linked through setOwner, and
        // stored in yinglongSon before it is added to the level.
        YinglongEntity yinglong = ModEntities.YINGLONG.get().m_20615_(this.m_9236_());
        if (yinglong != null) {
            yinglong.m_6034_(this.m_20185_() + 3, this.m_20186_() + 2, this.m_20189_() + 3);
            yinglong.setOwner(this);
            this.yinglongSon = yinglong;
            serverLevel.m_7967_(yinglong);

            serverLevel.m_8767_(ParticleTypes.f_123808_,
                    this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(),
                    80, 2.0, 2.0, 2.0, 0.5);
            serverLevel.m_8767_(ParticleTypes.f_123760_,
                    yinglong.m_20185_(), yinglong.m_20186_(), yinglong.m_20189_(),
                    60, 1.5, 1.5, 1.5, 0.5);
            this.m_5496_(SoundEvents.f_11894_, 2.0f, 1.0f);
        }
    }

    /** 扇形砍击：对前方范围内的敌人造成伤害并击退 */
    public void performCleaveAttack() {
        // The cooldown check is repeated here and not only in ChangweiCleaveGoal, so a direct call
        // also waits out the 100 ticks; the cooldown is spent before any target is found.
        if (this.cleaveCooldown > 0) return;
        this.cleaveCooldown = CLEAVE_COOLDOWN_TICKS;

        // 对周围生物造成伤害+击退
        List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class,
                this.m_20191_().m_82377_(CLEAVE_RANGE, 2.0, CLEAVE_RANGE),
                entity -> entity != this && entity.m_6084_() && !this.m_7307_(entity));

        // Candidates come from the bounding box grown 4 blocks on x and z and 2 on y. The filter
        // leaves out the boss, dead entities and anything m_7307_ reports as allied, including the
        // Huaya allies.
        for (LivingEntity target : targets) {
            // 正前方扇形检测
            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();
            // Measured like the yaw (0 faces +Z) and folded into 0..360.
            double angle = (Math.toDegrees(Math.atan2(-dx, dz)) + 360.0) % 360.0;
            // Yaw is folded into 0..360 the same way, so a yaw of -90 becomes 270 and can be
            // compared with the target angle.
            double facingAngle = ((this.m_146908_() % 360.0f) + 360.0f) % 360.0f;
            double diff = Math.abs(angle - facingAngle);
            // Takes the shorter way round the circle; angles of 350 and 10 give 340 at first, then
            // 20.
            diff = Math.min(diff, 360.0 - diff);
            // A target straight ahead at dx 0, dz 3 against yaw 0 gives a diff of 0 and is hit.
            // One straight behind at dz -3 gives 180 and is missed, so only the 120-degree wedge
            // behind the boss is safe.
            if (diff < 120.0) { // 240度范围砍击
                // Reads the attack attribute, so any change to it also scales the cleave.
                float damage = (float) this.m_21133_(Attributes.f_22281_) * 1.5f;
                if (target.m_6469_(this.m_269291_().m_269333_(this), damage)) {
                    // Knockback, the value of 10 and the particles only happen when m_6469_
                    // reports that the damage landed; a blocked hit gets none of them.
                    target.m_147240_(CLEAVE_KNOCKBACK, this.m_20185_() - target.m_20185_(), this.m_20189_() - target.m_20189_());
                    target.f_20916_ = 10; // 硬直
                    // 砍击粒子
                    if (this.m_9236_() instanceof ServerLevel server) {
                        server.m_8767_(ParticleTypes.f_123766_,
                                target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                                10, 0.3, 0.5, 0.3, 0.3);
                    }
                }
            }
        }

        // 挥刀特效
        if (this.m_9236_() instanceof ServerLevel server) {
            for (int i = 0; i < 2; i++) {
                // Two puffs 2 blocks out at yaw plus and minus 45 degrees. At yaw 0 they sit at
                // about (-1.41, 1.41) and (1.41, 1.41) on x and z, both in front.
                double offsetX = -Math.sin(Math.toRadians(this.m_146908_() + (45 * (i == 0 ? 1 : -1)))) * 2.0;
                double offsetZ = Math.cos(Math.toRadians(this.m_146908_() + (45 * (i == 0 ? 1 : -1)))) * 2.0;
                server.m_8767_(ParticleTypes.f_123766_,
                        this.m_20185_() + offsetX, this.m_20186_() + 1.5, this.m_20189_() + offsetZ,
                        5, 0.2, 0.2, 0.2, 0.0);
            }
        }
        this.m_5496_(SoundEvents.f_12317_, 1.5f, 0.8f);
    }

    /** 捅后腰：傻笑→闪到背后→捅刀 */
    public void performBackstab() {
        // The cooldown and the 30% chat roll both happen before the target check, so a call with
        // no living target still uses up the 140 ticks.
        if (this.backstabCooldown > 0) return;
        this.backstabCooldown = BACKSTAB_COOLDOWN_TICKS;

        // 30%概率喊话
        if (this.f_19796_.m_188501_() < 0.3f) {
            this.broadcastBossMessage("\u00a77\u8822\u903c\u957f\u7403\uff0c\u4f60\u7ec8\u7a76\u662f\u4e0d\u591f\u72e0\uff01");
        }

        // The target is read again here because the goal waited 10 ticks after checking it.
        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) return;

        if (this.m_9236_() instanceof ServerLevel server) {
            // 傻笑粒子
            server.m_8767_(ParticleTypes.f_123755_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    40, 0.5, 0.7, 0.5, 0.05);
            server.m_8767_(ParticleTypes.f_123759_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    20, 0.3, 0.5, 0.3, 0.0);
            server.m_8767_(ParticleTypes.f_123771_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    15, 0.3, 0.5, 0.3, 0.01);
        }
        this.m_5496_(SoundEvents.f_11852_, 1.0f, 0.5f);

        // 闪到目标背后
        double yawRad = Math.toRadians(target.m_146908_());
        // The offset is 2.5 blocks against the target's facing. For example, a target yaw of 0
        // (facing +Z) gives an offset of (0, -2.5) on x and z.
        double behindX = target.m_20185_() + Math.sin(yawRad) * 2.5;
        double behindZ = target.m_20189_() - Math.cos(yawRad) * 2.5;
        // With a target yaw of 90 (facing -X), the offset is (2.5, 0) and the boss lands on the
        // target's +X side, at the target's own height.
        this.m_6021_(behindX, target.m_20186_(), behindZ);

        // 看向目标
        this.m_21563_().m_24960_(target, 180.0f, 180.0f);
        // Turns the head and body straight toward the target with 180-degree limits, so the boss
        // faces the target right after the teleport, before the hit.
        this.m_21391_(target, 180.0f, 180.0f);
        this.f_20883_ = target.m_146908_();

        // 粒子冲刺特效
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123762_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    20, 0.3, 0.5, 0.3, 0.1);
            // Eight points 45 degrees apart on a circle of radius 1.5 around the new position,
            // rising and falling 0.5 with the sine of the angle.
            for (int i = 0; i < 8; i++) {
                double angle = i * Math.PI / 4;
                server.m_8767_(ParticleTypes.f_123797_,
                        this.m_20185_() + Math.cos(angle) * 1.5,
                        this.m_20186_() + 1.0 + Math.sin(angle) * 0.5,
                        this.m_20189_() + Math.sin(angle) * 1.5,
                        2, 0.1, 0.1, 0.1, 0.2);
            }
            server.m_8767_(ParticleTypes.f_123766_,
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    20, 1.0, 0.5, 1.0, 0.0);
        }

        // 捅后腰！高额伤害
        float backstabDamage = (float) this.m_21133_(Attributes.f_22281_) * 3.0f;
        // Three times the attack attribute. The stronger follow-up (knockback 2.0, value 20, and
        // 80 ticks of the two effects at amplifiers 2 and 1) applies only when the damage lands.
        if (target.m_6469_(this.m_269291_().m_269333_(this), backstabDamage)) {
            // 击退+硬直
            target.m_147240_(2.0f, this.m_20185_() - target.m_20185_(), this.m_20189_() - target.m_20189_());
            target.f_20916_ = 20; // 更长硬直
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 2)); // 缓慢
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 1)); // 虚弱
        }

        // 捅刀音效
        this.m_5496_(SoundEvents.f_12313_, 2.0f, 1.5f);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Messages, particles and sound are server-only, and they all happen before super so the
        // boss is still in place when they are sent.
        if (!this.m_9236_().f_46443_) {
            this.broadcastBossMessage("\u00a77\u4e3d\u4e91……雨涵…… 我终究被当野狗踩死了……");
            if (this.m_9236_() instanceof ServerLevel server) {
                server.m_8767_(ParticleTypes.f_123812_,
                        this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 1, 0, 0, 0, 0);
                server.m_8767_(ParticleTypes.f_123755_,
                        this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 50, 1.0, 1.0, 1.0, 0.1);
                server.m_8767_(ParticleTypes.f_123746_,
                        this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 30, 0.5, 0.5, 0.5, 0.05);
            }
            this.m_5496_(SoundEvents.f_12322_, 1.0f, 0.5f);
        }
        // Vanilla death handling runs last, after the farewell effects.
        super.m_6667_(source);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // 掉落钻石和绿宝石
        int diamondCount = 5 + this.f_19796_.m_188503_(6);
        // Diamonds are 5 plus a random roll bounded by 6, and emeralds are 10 plus a roll bounded
        // by 11, each dropped as one stack after the vanilla drops.
        m_19983_(new ItemStack(Items.f_42415_, diamondCount));
        int emeraldCount = 10 + this.f_19796_.m_188503_(11);
        m_19983_(new ItemStack(Items.f_42616_, emeraldCount));
        // 掉落铁菜刀（30%概率）
        if (this.f_19796_.m_188501_() < 0.3f) {
            // The extra drop passes a float roll below 0.3 and uses getIronKnife, so it becomes
            // the iron-sword fallback when the knife item is absent.
            this.m_19998_(getIronKnife().m_41720_());
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only this flag is written; cooldowns, hasSpawned and the ally reference start fresh on
        // load.
        super.m_7380_(tag);
        // Kept so a reload below half health does not summon Yinglong again.
        tag.m_128379_("HasSummonedSon", hasSummonedSon);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Must read the same key that m_7380_ writes.
        hasSummonedSon = tag.m_128471_("HasSummonedSon");
    }

    @Override
    public boolean m_6785_(double distance) {
        // Returns false for any distance.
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
        // 华亚阵营的盟友不互伤
        if (HuayaAllyUtil.isHuayaAlly(this, entity)) return true;
        // The Huaya ally check runs first and can only add allies; anything it rejects falls back
        // to the inherited rule.
        return super.m_7307_(entity);
    }

    // === AI Goals ===

    private static class ChangweiCleaveGoal extends Goal {
        private final ChangweiEntity changwei;
        /**
         * Claims MOVE and LOOK so that, at priority 2, it takes control from the melee goal for
         * the tick it runs.
         */
        public ChangweiCleaveGoal(ChangweiEntity changwei) {
            this.changwei = changwei;
            this.m_7021_(java.util.EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
        @Override
        public boolean m_8036_() {
            LivingEntity target = changwei.m_5448_();
            if (target == null || !target.m_6084_()) return false;
            if (changwei.cleaveCooldown > 0) return false;
            // 25 is 5 squared, so this starts within 5 blocks, slightly beyond the 4-block box the
            // cleave searches.
            return changwei.m_20280_(target) < 25.0; // 5格内触发砍击
        }
        /**
         * All the work happens on start; the goal ends right away because it never continues, and
         * it can start again after the 100-tick cooldown.
         */
        @Override
        public void m_8056_() { changwei.performCleaveAttack(); }
        @Override
        public boolean m_8045_() { return false; }
    }

    /**
     * Waits 10 ticks standing still, then runs performBackstab once. timeToBackstab tracks the
     * wait and is cleared on stop, so an interrupted wait starts again from 10.
     */
    private static class ChangweiBackstabGoal extends Goal {
        private final ChangweiEntity changwei;
        private int timeToBackstab = 0;
        public ChangweiBackstabGoal(ChangweiEntity changwei) {
            this.changwei = changwei;
            this.m_7021_(java.util.EnumSet.of(Flag.MOVE, Flag.LOOK));
        }
        @Override
        public boolean m_8036_() {
            LivingEntity target = changwei.m_5448_();
            if (target == null || !target.m_6084_()) return false;
            if (changwei.backstabCooldown > 0) return false;
            double distSqr = changwei.m_20280_(target);
            // 25 and 144 are 5 and 12 squared. The lower bound begins where the cleave's range
            // ends, and at exactly 5 blocks neither goal starts.
            return distSqr > 25.0 && distSqr < 144.0; // 5-12格之间
        }
        @Override
        public void m_8056_() {
            // Stops the current path so the boss stands still for the pause.
            this.timeToBackstab = 10; // 停下等待0.5秒
            changwei.m_21573_().m_26573_();
        }
        @Override
        public void m_8037_() {
            // Counts 10 ticks down to 0, then strikes on the tenth tick; the strike leaves the
            // counter at 0, which ends the goal.
            if (--timeToBackstab <= 0) {
                changwei.performBackstab();
            }
        }
        @Override
        public boolean m_8045_() {
            // False once the counter reaches 0. A goal interrupted before then never calls
            // performBackstab, so the cooldown stays unspent.
            return this.timeToBackstab > 0;
        }
        @Override
        public void m_8041_() {
            // Resetting here keeps a cut-short countdown from carrying over into the next start.
            this.timeToBackstab = 0;
        }
    }
}
