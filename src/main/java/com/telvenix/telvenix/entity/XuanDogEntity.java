/*
 * A tameable wolf-based companion that keeps a meter (xuanYi, 0 to 20), grows stones over time
 * that lower its max health, and can be upgraded by items to summit mode and then Last炫 mode. The
 * interaction handler picks one action from the held item and ownership. Each tick runs several
 * jobs: teleport to a distant owner, name-tag refresh, summit regeneration, the stone timer, the
 * 炫步 countdown, and automatic entry into 炫步 once the meter is full. The damage handler applies the
 * Last炫 revive, summit immunities and 炫步 halving, in that order. Max health is rebuilt from
 * summitMode and stoneCount whenever either changes, and the save and load pair stores every
 * upgrade flag and counter.
 */
package com.telvenix.telvenix.entity;

import com.telvenix.telvenix.ModEffects;
import com.telvenix.telvenix.ModSounds;
import com.telvenix.telvenix.TelveNixMod;
import com.telvenix.telvenix.capability.XuanValueCapability;
import com.telvenix.telvenix.item.DogWhistleItem;
import com.telvenix.telvenix.network.ModNetwork;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

public class XuanDogEntity extends Wolf {

    /**
     * Cap for the meter. addXuanYi clamps to it, the tick enters 炫步 when the meter reaches it, and
     * the name bar scales against it.
     */
    private static final int MAX_XUAN_YI = 20;

    /**
     * Saved with the entity. Set to 10 the first time an owner is assigned while it is still 0,
     * and dropped to 4 each time 炫步 starts.
     */
    private int xuanYi = 0;
    /**
     * Ticks left in 炫步. Counted down only while xuanBuActive is set, and written to the save tag.
     */
    private int xuanBuTimer = 0;
    /**
     * Decremented once per server tick while positive; never goes below 0.
     */
    private int stoodOnHeadCooldown = 0;
    /**
     * Set by enterXuanBu and cleared when xuanBuTimer runs out. It also stops enterXuanBu from
     * firing again every tick while the meter is still full.
     */
    private boolean xuanBuActive = false;
    /**
     * Last meter value written into the custom name. The -1 start, and the reset in enterXuanBu,
     * force a rebuild on the next tick because no real meter value is negative.
     */
    private int lastDisplayedXuanYi = -1;
    private boolean summitMode = false;
    /**
     * Makes sure the record is handed out only once, even if summit mode is somehow entered again
     * after a reload.
     */
    private boolean hasGivenDisc = false;
    /**
     * Counts server ticks toward the next 1 HP of summit regeneration, with one heal every 25
     * ticks.
     */
    private int regenTimer = 0;
    /**
     * Only ever set by upgradeToLastXuan, which requires summitMode first.
     */
    private boolean lastXuanMode = false;

    // ===== 结石系统 =====
    private static final int MAX_STONES = 10;
    /**
     * resetStoneTimer picks a delay from this range: 6000 plus nextInt(3600), so 6000 to 9599
     * ticks.
     */
    private static final int STONE_TIMER_MIN = 6000;
    private static final int STONE_TIMER_MAX = 9600;
    /**
     * Between 0 and MAX_STONES. Each stone removes 10 points of max health in
     * recalculateMaxHealth.
     */
    private int stoneCount = 0;
    /**
     * Ticks until the next stone. A value of 0 also means "not started", which is why setting the
     * owner only starts it when it is 0.
     */
    private int nextStoneTimer = 0;
    // ===== 哑音狗药水 =====
    private boolean muted = false; // 哑音：禁用叫声

    /**
     * Once set by a sneaking use of LONG_DAN, the tick stops both counting down and growing
     * stones. Nothing in this class clears it.
     */
    private boolean stoneProductionDisabled = false;

    public boolean hasStones() {
        return stoneCount > 0;
    }

    public int getStoneCount() {
        return stoneCount;
    }

    public boolean isMuted() {
        return muted;
    }

    public XuanDogEntity(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
        this.m_7105_(false);
    }

    /**
     * Rebuilds max health from the loaded summit and stone state, then fills health to that
     * maximum. This happens every time the entity is added to a world, not only when it first
     * spawns.
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // 初始化血量
        this.recalculateMaxHealth();
        this.m_21153_(this.m_21233_());
    }

    /**
     * Base is 300 in summit mode and 200 otherwise, minus 10 per stone, with a floor of 1. For
     * example, summit with 3 stones gives 300 - 30 = 270, and normal mode with 10 stones gives 200
     * - 100 = 100.
     */
    public void recalculateMaxHealth() {
        double baseHp = summitMode ? 300.0 : 200.0;
        double penalty = stoneCount * 10.0;
        double finalHp = Math.max(1.0, baseHp - penalty);
        this.m_21051_(Attributes.f_22276_).m_22100_(finalHp);
        // 当前血量不超过新的最大血量
        if (this.m_21223_() > this.m_21233_()) {
            this.m_21153_(this.m_21233_());
        }
    }

    private void resetStoneTimer() {
        // For example, nextInt returning 1200 gives 6000 + 1200 = 7200 ticks until the next stone.
        nextStoneTimer = STONE_TIMER_MIN + f_19796_.m_188503_(STONE_TIMER_MAX - STONE_TIMER_MIN);
    }

    /**
     * At the cap it returns without resetting the timer. nextStoneTimer then stays at 0, and the
     * tick calls this again every tick with no effect until a stone is extracted.
     */
    private void tryGrowStone() {
        if (stoneCount >= MAX_STONES)
            return;
        stoneCount++;
        recalculateMaxHealth();
        // The notice goes only to an owner who is a ServerPlayer. The stone still grows if the
        // owner is offline or missing.
        if (m_269323_() instanceof ServerPlayer owner) {
            owner.m_213846_(Component
                    .m_237113_("§e你的炫狗长结石了！[§7" + stoneCount + "/" + MAX_STONES + "§e]"));
        }
        resetStoneTimer();
    }

    /**
     * Returns false with no change when there are no stones. Otherwise it removes one stone,
     * restores 10 max health through recalculateMaxHealth and restarts the stone delay. It then
     * returns true on a 1-in-6 roll (nextInt(6) == 0), which the caller uses to pick the rarer
     * drop.
     */
    public boolean extractStone() {
        if (stoneCount <= 0)
            return false;
        stoneCount--;
        recalculateMaxHealth();
        resetStoneTimer();
        // 16.7% 概率返回 true (掉落龙胆石)
        return f_19796_.m_188503_(6) == 0;
    }

    public boolean isSummitMode() {
        return summitMode;
    }

    public boolean isLastXuanMode() {
        return lastXuanMode;
    }

    /**
     * Requires summit mode and returns silently when already upgraded. It plays the revive sound,
     * rewrites the name with the Last炫 prefix, messages the owner, completes the advancement and
     * spawns visual-only lightning with 50 particles.
     */
    public void upgradeToLastXuan(ServerPlayer owner) {
        if (!summitMode || lastXuanMode)
            return;

        this.lastXuanMode = true;

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ModSounds.WU_XIAN_FU_HUO.get(), this.m_5720_(), 1.0F, 1.0F);

        String ownerName = owner.m_5446_().getString();
        String bar = getXuanYiBar();
        this.m_6593_(Component.m_237113_(
                "§6[§cLast炫§6][" + ownerName + "]§e的炫狗 §7" + bar + " §f" + xuanYi + "/" + MAX_XUAN_YI));
        owner.m_213846_(Component.m_237113_("§4要我告诉你多少遍，你的青春由我Last炫来无限复活"));

        // 解锁成就
        net.minecraft.advancements.Advancement adv = owner.m_20194_().m_129889_()
                .m_136041_(new net.minecraft.resources.ResourceLocation("telvenix", "qing_chun_jie_shu"));
        if (adv != null) {
            net.minecraft.advancements.AdvancementProgress progress = owner.m_8960_().m_135996_(adv);
            if (!progress.m_8193_())
                for (String criterion : progress.m_8219_())
                    owner.m_8960_().m_135988_(adv, criterion);
        }

        // 生成闪电
        if (this.m_9236_() instanceof ServerLevel sl) {
            final net.minecraft.world.entity.LightningBolt lightning = EntityType.f_20465_
                    .m_20615_(sl);
            if (lightning != null) {
                lightning.m_20874_(true); // 设置为视觉效果
                lightning.m_6027_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                sl.m_7967_(lightning);
            }
            // 在狗周围生成粒子
            for (int i = 0; i < 50; i++) {
                // Particles spread 1.5 blocks to each side horizontally and up to 2.5 blocks
                // upward from the dog's feet.
                sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123767_,
                        this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 3.0,
                        this.m_20186_() + f_19796_.m_188500_() * 2.5, // 从狗脚下向上 2.5 格内散开
                        this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 3.0,
                        1, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Runs at most once, because summitMode is checked first. It raises attack to 16 and speed to
     * 0.5, then recalculateMaxHealth switches the base to 300 before healing to full. The order
     * matters: healing before recalculating would fill only the old maximum.
     */
    public void upgradeToSummit(ServerPlayer owner) {
        if (summitMode)
            return;
        summitMode = true;
        this.m_21051_(Attributes.f_22281_).m_22100_(16.0); // AD -> 16
        this.m_21051_(Attributes.f_22279_).m_22100_(0.5);  // 移速 -> 0.5
        this.recalculateMaxHealth();                       // 刷新最大生命
        this.m_21153_(this.m_21233_());                    // 赠送满血

        String ownerName = owner.m_5446_().getString();
        String bar = getXuanYiBar();
        this.m_6593_(Component.m_237113_("§6[登顶][" + ownerName + "]§e的炫狗 §7" + bar + " §f" + xuanYi + "/" + MAX_XUAN_YI));
        owner.m_213846_(Component.m_237113_("§e就可能之前还有人对我的S6登顶没有什么概念"));

        // 赠送唱片
        if (!hasGivenDisc) {
            hasGivenDisc = true;
            ItemStack record = new ItemStack(TelveNixMod.XUAN_FENG_CHE_RECORD.get());
            // When the inventory has no room, the record is dropped into the world at the player
            // instead of being lost.
            if (!owner.m_150109_().m_36054_(record)) {
                owner.m_36176_(record, false);
            }
            owner.m_213846_(Component.m_237113_("§a♪ 你的炫狗为你带来了唱片【炫风车】！"));
        }

        // 触发成就
        net.minecraft.advancements.Advancement adv = owner.m_20194_().m_129889_()
                .m_136041_(new net.minecraft.resources.ResourceLocation("telvenix", "ok_shi_qian"));
        if (adv != null) {
            net.minecraft.advancements.AdvancementProgress progress = owner.m_8960_().m_135996_(adv);
            if (!progress.m_8193_())
                for (String criterion : progress.m_8219_())
                    owner.m_8960_().m_135988_(adv, criterion);
        }

        // 登顶视觉特效：粒子 + 闪电雷击 (不带伤害)
        if (this.m_9236_() instanceof ServerLevel sl) {
            // 生成闪电雷击作为升级仪式感
            final net.minecraft.world.entity.LightningBolt lightning = EntityType.f_20465_
                    .m_20615_(sl);
            if (lightning != null) {
                lightning.m_20874_(true); // 视觉效果，无伤
                lightning.m_6027_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                sl.m_7967_(lightning);
            }
            // 生成大量粒子包围狗
            for (int i = 0; i < 50; i++) {
                sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123748_,
                        this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 3.0,
                        this.m_20186_() + f_19796_.m_188500_() * 2.5,
                        this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 3.0,
                        1, 0, 0, 0, 0);
            }
            // 外圈粒子
            for (int i = 0; i < 10; i++) {
                // The outer ring spreads 2 blocks to each side and up to 3 blocks high, with 5
                // particles per call and a speed of 0.1, so it drifts more than the inner burst.
                sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123815_,
                        this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 4.0,
                        this.m_20186_() + f_19796_.m_188500_() * 3.0,
                        this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 4.0,
                        5, 0, 0, 0, 0.1);
            }
        }
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new XuanDogMeleeAttackGoal(this, 1.5D, true));
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.4D, 6.0F, 2.0F, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                // Refuses to retaliate for the owner when the owner's last attacker is a
                // same-owner Azhi, so friendly hits between the owner's pets do not start fights.
                LivingEntity owner = XuanDogEntity.this.m_269323_();
                if (owner != null
                        && isSameOwnerAzhi(owner.m_21188_()))
                    return false;
                return super.m_8036_();
            }
        });
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                // Same filter applied to the owner's last target, so the dog does not join in when
                // the owner hits their own Azhi.
                LivingEntity owner = XuanDogEntity.this.m_269323_();
                if (owner != null
                        && isSameOwnerAzhi(owner.m_21214_()))
                    return false;
                return super.m_8036_();
            }
        });
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                // 如果自己被同主人的阿吱攻击，不做反击
                if (isSameOwnerAzhi(XuanDogEntity.this.m_21188_())) {
                    return false;
                }
                return super.m_8036_();
            }

            @Override
            protected void m_5766_(net.minecraft.world.entity.Mob mob, LivingEntity target) {
                // 不让同主人的阿吱跟着索敌
                if (mob instanceof AzhiEntity azhi) {
                    if (azhi.m_21805_() != null && azhi.m_21805_().equals(XuanDogEntity.this.m_21805_())) {
                        return; // 跳过同主人阿吱
                    }
                }
                super.m_5766_(mob, target);
            }
        });
        // 与敌对生物(非同主阿吱)战斗时不主动追怪：由敌对怪物主动索敌触发自卫反击
    }

    /** 判断目标实体是否是同主人的阿吱 */
    private boolean isSameOwnerAzhi(LivingEntity entity) {
        // A null entity fails the instanceof test, and an Azhi with no owner never matches, so
        // both give false.
        return entity instanceof AzhiEntity azhi
                && azhi.m_21805_() != null
                && azhi.m_21805_().equals(this.m_21805_());
    }

    // ===== 属性注册 =====
    public static AttributeSupplier.Builder m_30425_() {
        // Base attributes used when the entity is created. Summit mode later overrides attack and
        // speed at runtime, and recalculateMaxHealth overrides max health.
        return Wolf.m_30425_()
                .m_22268_(Attributes.f_22276_, 200.0D) // 最大血量：200
                .m_22268_(Attributes.f_22281_, 8.0D) // 攻击力：8
                .m_22268_(Attributes.f_22284_, 4.0D) // 护甲：4
                .m_22268_(Attributes.f_22279_, 0.35D) // 移动速度：0.35
                .m_22268_(Attributes.f_22277_, 64.0D); // 追踪距离：64
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Every field written here has a matching presence-checked read in the load method.
        // Renaming a key in one place but not the other loses that state on reload.
        super.m_7380_(tag);
        tag.m_128405_("XuanYi", xuanYi);
        tag.m_128405_("XuanBuTimer", xuanBuTimer);
        tag.m_128379_("SummitMode", summitMode);
        tag.m_128379_("HasGivenDisc", hasGivenDisc);
        tag.m_128379_("LastXuanMode", lastXuanMode);
        tag.m_128405_("StoneCount", stoneCount);
        tag.m_128405_("NextStoneTimer", nextStoneTimer);
        tag.m_128379_("Muted", muted);
        tag.m_128379_("StoneProductionDisabled", stoneProductionDisabled);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Each key is read only when present, so a tag without it leaves the field at its default.
        // That keeps state from an older save intact.
        super.m_7378_(tag);
        if (tag.m_128441_("XuanYi"))
            xuanYi = tag.m_128451_("XuanYi");
        if (tag.m_128441_("XuanBuTimer"))
            xuanBuTimer = tag.m_128451_("XuanBuTimer");
        if (tag.m_128441_("SummitMode"))
            summitMode = tag.m_128471_("SummitMode");
        if (tag.m_128441_("HasGivenDisc"))
            hasGivenDisc = tag.m_128471_("HasGivenDisc");
        if (tag.m_128441_("LastXuanMode"))
            lastXuanMode = tag.m_128471_("LastXuanMode");
        if (tag.m_128441_("StoneCount"))
            stoneCount = tag.m_128451_("StoneCount");
        if (tag.m_128441_("NextStoneTimer"))
            nextStoneTimer = tag.m_128451_("NextStoneTimer");
        if (tag.m_128441_("Muted"))
            muted = tag.m_128471_("Muted");
        if (tag.m_128441_("StoneProductionDisabled"))
            stoneProductionDisabled = tag.m_128471_("StoneProductionDisabled");
    }

    public int getXuanYi() {
        return xuanYi;
    }

    public int getMaxXuanYi() {
        return MAX_XUAN_YI;
    }

    /**
     * Gains are ignored while the XUAN_BU effect is active, but losses still apply. The result is
     * clamped to 0..20: for example, 18 + 4 becomes 20, and 2 - 5 becomes 0.
     */
    public void addXuanYi(int amount) {
        if (this.m_21023_(ModEffects.XUAN_BU.get()) && amount > 0)
            return;
        this.xuanYi = Math.min(MAX_XUAN_YI, Math.max(0, this.xuanYi + amount));
    }

    /**
     * All or nothing. When the meter holds less than the amount it returns false and leaves the
     * meter unchanged.
     */
    public boolean consumeXuanYi(int amount) {
        if (xuanYi < amount)
            return false;
        xuanYi -= amount;
        return true;
    }

    // ===== 设置主人时初始化炫意与结石计时 =====
    @Override
    public void m_21816_(UUID uuid) {
        // The superclass stores the owner first. The start meter of 10 is granted only while the
        // meter is 0, and the stone timer starts only on the server and only while it is unset.
        super.m_21816_(uuid);
        if (uuid != null && xuanYi == 0) {
            xuanYi = 10;
        }
        if (uuid != null && nextStoneTimer == 0 && !this.m_9236_().f_46443_) {
            resetStoneTimer();
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Last炫模式 - 致命伤害时触发无限复活
        if (lastXuanMode && !this.m_9236_().f_46443_ && this.m_21223_() <= amount &&
                !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_)) {
            // Sources carrying the checked tag are exempt from the revive and fall through to
            // normal handling. Returning false cancels the hit completely.
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.WU_XIAN_FU_HUO.get(), this.m_5720_(), 1.0F, 1.0F);

            // 满血复活
            this.m_21153_(this.m_21233_());

            // 瞬移到主人附近
            if (this.m_269323_() instanceof ServerPlayer owner) {
                // Lands within 1 block of the owner on each horizontal axis, at the owner's height
                // and facing, then clears the current path so the dog does not walk back.
                double tx = owner.m_20185_() + (f_19796_.m_188500_() - 0.5) * 2.0;
                double tz = owner.m_20189_() + (f_19796_.m_188500_() - 0.5) * 2.0;
                this.m_7678_(tx, owner.m_20186_(), tz, owner.m_146908_(), this.m_146909_());
                this.f_21344_.m_26573_();
                owner.m_213846_(Component.m_237113_("§4要我告诉你多少遍，你的青春由我Last炫来无限复活"));
            }
            // 复活粒子特效
            if (this.m_9236_() instanceof ServerLevel sl) {
                for (int i = 0; i < 30; i++) {
                    sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123767_,
                            this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 2.0,
                            this.m_20186_() + f_19796_.m_188500_() * 2.0,
                            this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 2.0,
                            1, 0, 0, 0, 0);
                }
            }
            return false;
        }

        // 登顶模式免疫特定类型的伤害
        if (summitMode && (source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268745_) ||
                source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268581_))) {
            return false;
        }

        // Halves whatever damage is left, for example 10 becomes 5, before the normal damage
        // handling.
        if (this.m_21023_(ModEffects.XUAN_BU.get()))
            amount *= 0.5F;
        return super.m_6469_(source, amount);
    }

    // ===== Tick逻辑 =====
    @Override
    public void m_8119_() {
        super.m_8119_();

        // 距主人太远传送（跳过坐下状态）
        if (this.m_21824_() && !this.m_21827_() &&
                this.m_269323_() instanceof Player owner) {
            // 1600 is a squared distance, so this triggers beyond 40 blocks. It only runs when the
            // dog is tamed and not sitting.
            if (this.m_20280_(owner) > 1600 && !this.m_9236_().f_46443_) {
                // Makes up to 10 random tries in a 4x4 area around the owner, each testing the
                // dog's shifted bounding box for collisions. The first free spot is used; if all
                // 10 are blocked, the dog stays put this tick and tries again next tick.
                for (int i = 0; i < 10; i++) {
                    double tx = owner.m_20185_() + (f_19796_.m_188500_() - 0.5) * 4;
                    double tz = owner.m_20189_() + (f_19796_.m_188500_() - 0.5) * 4;
                    if (this.m_9236_().m_45756_(this,
                            this.m_20191_().m_82386_(tx - this.m_20185_(), owner.m_20186_() - this.m_20186_(), tz - this.m_20189_()))) {
                        this.m_7678_(tx, owner.m_20186_(), tz, owner.m_146908_(), this.m_146909_());
                        this.f_21344_.m_26573_();
                        break;
                    }
                }
            }
        }

        // The name is rebuilt only when the meter changes, not every tick. The Last炫 prefix is
        // shown only alongside summit mode, matching the order in which the upgrades are unlocked.
        if (this.m_21824_() && (this.m_269323_() != null) && (xuanYi != lastDisplayedXuanYi)) {
            lastDisplayedXuanYi = xuanYi;
            String ownerName = this.m_269323_().m_5446_().getString();
            String bar = getXuanYiBar();
            String prefix = summitMode ? (lastXuanMode ? "§6[§cLast炫§6]" : "§6[登顶]") : "";
            this.m_6593_(Component.m_237113_(prefix + "§6[" + ownerName + "]§e的炫狗 §7" + bar + " §f" + xuanYi + "/"
                    + MAX_XUAN_YI));
        }

        if (!this.m_9236_().f_46443_) {
            // 登顶缓慢回复生命
            if (summitMode && this.m_21223_() < this.m_21233_()) {
                regenTimer++;
                if (regenTimer >= 25) {
                    regenTimer = 0;
                    this.m_5634_(1.0f);
                }
            } else {
                regenTimer = 0;
            }

            // 结石系统 Tick
            if (this.m_21824_() && !stoneProductionDisabled) {
                // When the countdown reaches 0 a stone grows, and tryGrowStone starts the next
                // delay. It only runs while tamed, so wild dogs never grow stones.
                if (nextStoneTimer <= 0) {
                    tryGrowStone();
                } else {
                    nextStoneTimer--;
                }
            }

            if (stoodOnHeadCooldown > 0)
                stoodOnHeadCooldown--;

            // 炫步Buff倒计时
            if (xuanBuActive) {
                // When the timer expires, both the flag and the XUAN_BU effect are removed, so the
                // damage halving and the block on meter gains end together.
                xuanBuTimer--;
                if (xuanBuTimer <= 0) {
                    xuanBuActive = false;
                    this.m_21195_(ModEffects.XUAN_BU.get());
                } else {
                    // 炫步中粒子
                    if (this.f_19797_ % 10 == 0 && this.m_9236_() instanceof ServerLevel sl) {
                        sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123748_,
                                this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 1.5,
                                this.m_20186_() + f_19796_.m_188500_() * 1.5,
                                this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 1.5,
                                3, 0, 0, 0, 0);
                    }
                }
            }

            // 炫值自动积攒达标进入炫步
            if (!xuanBuActive && xuanYi >= MAX_XUAN_YI && this.m_269323_() != null) {
                enterXuanBu();
            }
        }
    }

    /**
     * The number of filled cells is ceil(xuanYi / 20 * 10). For example, 7 gives 3.5, rounded up
     * to 4 of the 10 cells; 0 gives none and 20 gives all 10.
     */
    private String getXuanYiBar() {
        int filled = (int) Math.ceil((float) xuanYi / MAX_XUAN_YI * 10);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++)
            sb.append(i < filled ? "§d█" : "§7█");
        return sb.toString();
    }

    /**
     * Does nothing on the client. Sets a 600-tick timer, matching the 600-tick effect below,
     * leaves 4 points in the meter, and forces a name refresh by resetting the display value.
     */
    public void enterXuanBu() {
        if (this.m_9236_().f_46443_)
            return;
        xuanBuActive = true;
        xuanBuTimer = 600;
        xuanYi = 4;
        lastDisplayedXuanYi = -1;
        this.m_7292_(new MobEffectInstance(ModEffects.XUAN_BU.get(), 600, 0, false, true, true));
        if (this.m_269323_() instanceof ServerPlayer owner)
            owner.m_213846_(Component.m_237113_("§a你的炫狗开始走炫步"));
        if (this.m_9236_() instanceof ServerLevel sl) {
            for (int i = 0; i < 30; i++) {
                sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123748_,
                        this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 2.5,
                        this.m_20186_() + f_19796_.m_188500_() * 2.0,
                        this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 2.5,
                        1, 0, 0, 0, 0);
            }
        }
    }

    public boolean isXuanBuActive() {
        return xuanBuActive;
    }

    // ===== 喂食交互 =====
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        Item item = stack.m_41720_();
        boolean isXuanMaiItem = isXuanMaiProduct(stack);

        if (this.m_21824_()) {
            // 喂食逻辑（仅限自己的狗）
            if (isXuanMaiItem && this.m_269323_() == player &&
                    (this.m_21223_() < this.m_21233_() || xuanYi < MAX_XUAN_YI)) {
                int valueAdd = getXuanMaiValue(stack);
                this.m_5634_(4.0F);
                addXuanYi(valueAdd);
                if (!player.m_150110_().f_35937_)
                    stack.m_41774_(1);
                this.m_5496_(ModSounds.XUAN_DOG_FEED.get(), 1.0F, 1.0F);
                return InteractionResult.SUCCESS;
            }

            // S6登顶奖牌
            if (stack.m_150930_(TelveNixMod.S6_DENG_DING_MEDAL.get()) && this.m_269323_() == player) {
                if (summitMode) {
                    if (!this.m_9236_().f_46443_)
                        player.m_213846_(Component.m_237113_("§c你的炫狗已经登顶了！"));
                    return InteractionResult.FAIL;
                }
                if (!player.m_150110_().f_35937_)
                    stack.m_41774_(1);
                if (!this.m_9236_().f_46443_)
                    upgradeToSummit((ServerPlayer) player);
                return InteractionResult.SUCCESS;
            }

            // Last炫改名卡 - 登顶后方可使用，升级为Last炫
            if (stack.m_150930_(TelveNixMod.LAST_XUAN_CARD.get()) && this.m_269323_() == player) {
                // Last炫 needs summit mode first, and both refusals return before the card is
                // taken.
                if (!summitMode) {
                    if (!this.m_9236_().f_46443_)
                        player.m_213846_(Component.m_237113_("§c只有登顶炫狗才能使用改名卡！"));
                    return InteractionResult.FAIL;
                }
                if (lastXuanMode) {
                    if (!this.m_9236_().f_46443_)
                        player.m_213846_(Component.m_237113_("§c你的炫狗已经是Last炫模式了！"));
                    return InteractionResult.FAIL;
                }
                if (!player.m_150110_().f_35937_)
                    stack.m_41774_(1);
                if (!this.m_9236_().f_46443_)
                    upgradeToLastXuan((ServerPlayer) player);
                return InteractionResult.SUCCESS;
            }

            // 哑音狗药水(Mute Dog Potion)
            if (stack.m_150930_(TelveNixMod.MUTE_DOG_POTION.get()) && this.m_269323_() == player) {
                if (this.muted) {
                    if (!this.m_9236_().f_46443_)
                        player.m_213846_(Component.m_237113_("§c你的炫狗已经被哑了！"));
                    return InteractionResult.FAIL;
                }
                if (!player.m_150110_().f_35937_)
                    stack.m_41774_(1);
                if (!this.m_9236_().f_46443_) {
                    this.muted = true;
                    player.m_213846_(
                            Component.m_237113_("§7你的炫狗被哑了，不再汪汪叫"));
                }
                return InteractionResult.SUCCESS;
            }

            // 牛奶桶解除哑音，返还空桶
            if (stack.m_150930_(net.minecraft.world.item.Items.f_42455_)
                    && this.m_269323_() == player && this.muted) {
                if (!this.m_9236_().f_46443_) {
                    this.muted = false;
                    if (!player.m_150110_().f_35937_)
                        player.m_21008_(hand, new ItemStack(net.minecraft.world.item.Items.f_42446_));
                    player.m_213846_(
                            Component.m_237113_("§a你的炫狗恢复了声音"));
                }
                return InteractionResult.SUCCESS;
            }

            // 龙胆（潜行使用）：永久禁用结石生成
            if (stack.m_150930_(TelveNixMod.LONG_DAN.get())
                    && this.m_269323_() == player && player.m_36341_()) {
                if (stoneProductionDisabled) {
                    if (!this.m_9236_().f_46443_)
                        player.m_213846_(Component.m_237113_("§c你的炫狗已经不会产结石了"));
                    return InteractionResult.FAIL;
                }
                if (!player.m_150110_().f_35937_)
                    stack.m_41774_(1);
                if (!this.m_9236_().f_46443_) {
                    stoneProductionDisabled = true;
                    nextStoneTimer = 0;
                    player.m_213846_(
                            Component.m_237113_("§a你的炫狗不再产结石了"));
                }
                return InteractionResult.SUCCESS;
            }

            // 用剑提取结石
            if (item instanceof SwordItem && this.m_269323_() == player && stoneCount > 0) {
                if (!this.m_9236_().f_46443_) {
                    boolean isDragonStone = extractStone();
                    ItemStack droppedStone = isDragonStone ? new ItemStack(TelveNixMod.LONG_DAN_SHI.get())
                            : new ItemStack(TelveNixMod.JIE_SHI.get());
                    // 掉落在狗的位置
                    this.m_19983_(droppedStone);

                    String stoneName = isDragonStone ? "§6龙胆石" : "§7结石";
                    player.m_213846_(
                            Component.m_237113_("§a你用剑从炫狗体内取出了一颗" + stoneName + " [§7" + stoneCount + "/"
                                    + MAX_STONES + "§a]"));
                    stack.m_41622_(1, player, p -> p.m_21190_(hand));

                    // 成就触发
                    if (player instanceof ServerPlayer sp) {
                        net.minecraft.advancements.Advancement adv = sp.m_20194_().m_129889_()
                                .m_136041_(new net.minecraft.resources.ResourceLocation("telvenix",
                                        "hao_long_shun_chan"));
                        if (adv != null) {
                            net.minecraft.advancements.AdvancementProgress progress = sp
                                    .m_8960_().m_135996_(adv);
                            if (!progress.m_8193_())
                                for (String criterion : progress.m_8219_())
                                    sp.m_8960_().m_135988_(adv, criterion);
                        }
                    }
                }
                return InteractionResult.SUCCESS;
            }
        } else {
            // 赠送逻辑（未驯服），开放给所有玩家
            if (stack.m_150930_(TelveNixMod.XUAN_MAI_S.get())) {
                if (!this.m_9236_().f_46443_) {
                    // The client always returns SUCCESS without rolling; the outcome is decided
                    // only on the server.
                    if (hasXuanDog(player)) {
                        player.m_213846_(Component.m_237113_("§c每个玩家最多只能拥有一条炫狗！"));
                        return InteractionResult.FAIL;
                    }
                    // A refused attempt returns above, before the item is spent.
                    if (!player.m_150110_().f_35937_)
                        stack.m_41774_(1);
                    if (f_19796_.m_188503_(3) == 0) {
                        this.m_21828_(player);
                        // Stops the current path and clears the attack target, so a newly tamed
                        // dog does not keep chasing.
                        this.f_21344_.m_26569_();
                        this.m_6710_(null);
                        // 驯服成功瞬间由客户端触发爱心粒子
                        this.m_9236_().m_7605_(this, (byte) 7);
                        this.m_6593_(Component.m_237113_("§6[" + player.m_5446_().getString() + "]§e的炫狗"));
                        m_21530_();
                    } else {
                        // 驯服失败瞬间由客户端触发烟雾粒子
                        this.m_9236_().m_7605_(this, (byte) 6);
                    }
                }
                return InteractionResult.SUCCESS;
            }
        }

        // 狗哨绑定
        if (item instanceof DogWhistleItem && this.m_21824_() && this.m_269323_() == player) {
            CompoundTag tag = stack.m_41784_();
            tag.m_128362_("BoundDogUUID", this.m_20148_());
            tag.m_128359_("BoundDogName", this.m_7755_().getString());
            if (!this.m_9236_().f_46443_) {
                player.m_5661_(Component.m_237113_("§a狗哨已绑定至: " + this.m_7755_().getString()), true);
                player.m_6330_(net.minecraft.sounds.SoundEvents.f_12216_
                        .m_203334_(), SoundSource.PLAYERS, 1.0F, 1.5F);
            }
            return InteractionResult.SUCCESS;
        }

        // Gets here when no custom branch matched, including a tamed dog held by a non-owner and
        // an untamed dog offered any other item.
        return super.m_6071_(player, hand);
    }

    private boolean isXuanMaiProduct(ItemStack stack) {
        return stack.m_150930_(TelveNixMod.XUAN_MAI.get())
                || stack.m_150930_(TelveNixMod.XUAN_MAI_S.get())
                || stack.m_150930_(TelveNixMod.XUAN_MAI_BOOST.get())
                || stack.m_150930_(TelveNixMod.XUAN_MAI_COFFEE.get())
                || stack.m_150930_(TelveNixMod.XUAN_MAI_LIUSHEN.get());
    }

    /**
     * Meter value for each feed item. The final 0 is only reached for items outside the list, and
     * the feeding branch checks isXuanMaiProduct before calling this.
     */
    private int getXuanMaiValue(ItemStack stack) {
        if (stack.m_150930_(TelveNixMod.XUAN_MAI.get()))
            return 1;
        if (stack.m_150930_(TelveNixMod.XUAN_MAI_S.get()))
            return 4;
        if (stack.m_150930_(TelveNixMod.XUAN_MAI_BOOST.get()))
            return 8;
        if (stack.m_150930_(TelveNixMod.XUAN_MAI_COFFEE.get()))
            return 4;
        if (stack.m_150930_(TelveNixMod.XUAN_MAI_LIUSHEN.get()))
            return 6;
        return 0;
    }

    /**
     * Only finds tamed dogs that are loaded within a box grown by 64 blocks around the player. It
     * compares the owner by object identity with this player.
     */
    private boolean hasXuanDog(Player player) {
        Level level = player.m_9236_();
        return !level.m_6443_(XuanDogEntity.class,
                player.m_20191_().m_82400_(64),
                dog -> dog.m_21824_() && dog.m_269323_() == player).isEmpty();
    }

    // ===== 攻击逻辑 =====
    @Override
    public boolean m_7327_(Entity target) {
        // On a hit that lands, the owner gains 2 (4 in summit) on their capability unless the
        // owner is under XUAN_BU, with a sync after each gain. The dog itself gains 1 (2 in
        // summit), still subject to its own 炫步 block.
        boolean hurt = super.m_7327_(target);
        if (hurt && this.m_269323_() instanceof Player owner) {
            final int ownerXuanValue = summitMode ? 4 : 2; // 登顶后主人玩家炫值获取翻倍
            owner.getCapability(XuanValueCapability.XUAN_VALUE).ifPresent(xuan -> {
                if (!owner.m_21023_(ModEffects.XUAN_BU.get())) {
                    xuan.addValue(ownerXuanValue);
                    ModNetwork.syncXuanValue((ServerPlayer) owner);
                }
            });
            addXuanYi(summitMode ? 2 : 1);
        }
        return hurt;
    }

    // ===== 死亡播报 =====
    @Override
    public void m_6667_(DamageSource source) {
        // Messages the owner only when the damage source's entity is a Monster. The normal death
        // handling runs afterward in every case.
        if (source.m_7640_() instanceof net.minecraft.world.entity.monster.Monster mob &&
                this.m_269323_() instanceof Player owner) {
            owner.m_213846_(Component.m_237113_("§c你的炫狗被 §6" + mob.m_5446_().getString() + " §c踩头了！"));
        }
        super.m_6667_(source);
    }

    // ===== 跳跃力 =====
    @Override
    protected float m_6118_() {
        // Scales the wolf's jump power by 1.8.
        return super.m_6118_() * 1.8F;
    }

    // ===== 自定义音效 =====
    @Override
    protected SoundEvent m_7515_() {
        // Muting only silences the ambient sound; the hurt sound below ignores the muted flag.
        if (muted)
            return null; // 哑音状态下不发出音效
        return ModSounds.XUAN_DOG_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.XUAN_DOG_HURT.get();
    }

    private static class XuanDogMeleeAttackGoal extends MeleeAttackGoal {
        public XuanDogMeleeAttackGoal(PathfinderMob mob, double speed, boolean useLongMemory) {
            super(mob, speed, useLongMemory);
        }

        @Override
        protected double m_6639_(LivingEntity entity) {
            // The reach is (mob width × 4)² + target width, as a squared distance. For a dog of
            // width 0.6 hitting a target of width 0.6, that is 2.4² + 0.6 = 6.36.
            return this.f_25540_.m_20205_() * 4.0F * this.f_25540_.m_20205_() * 4.0F + entity.m_20205_();
        }
    }
}
