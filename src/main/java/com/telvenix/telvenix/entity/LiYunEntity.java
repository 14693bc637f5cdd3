/*
 * Runs a non-hostile mob that gives a player three lines of dialogue, then holds a three-wave
 * defense in which hostile mobs spawn in a ring around it and target it. The interaction handler
 * advances dialogueStage and calls startRaid, and spawnWave and its helpers record each spawned
 * mob's UUID in currentWaveMobs. The tick method polls those UUIDs to schedule the next wave or to
 * call onRaidComplete, which marks the entity rescued and hands a reward item to the triggering
 * player. Once rescued, the tick drops food on a timer, and right-clicks follow a per-player daily
 * state kept in that player's persistent data. Dialogue, rescue, wave, food timer, trigger player
 * and the wave mob UUIDs are written to the entity tag, so a reload resumes the same wave.
 */
package com.telvenix.telvenix.entity;

import com.telvenix.telvenix.ModEffects;
import com.telvenix.telvenix.ModEntities;
import com.telvenix.telvenix.TelveNixMod;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class LiYunEntity extends PathfinderMob {

    /**
     * Values 0 to 2 pick the next dialogue line, and each click moves it up by one. At 3 the
     * switch has no case, so a click only returns SUCCESS.
     */
    private int dialogueStage = 0;
    /**
     * Set by onRaidComplete or setRescued, and it gates both food output and the daily interaction
     * path.
     */
    private boolean rescued = false;

    // 对峙状态 (3波)
    private int raidWave = 0;
    /**
     * Written to the tag with the wave, so after a reload the tick check still waits for the
     * current wave's mobs.
     */
    private List<UUID> currentWaveMobs = new ArrayList<>();
    private int pendingWave = 0;
    /**
     * Counts ticks after a wave is cleared. It is not written to the tag, so a reload restarts the
     * count from 0.
     */
    private int waveDelay = 0;
    private boolean raidActive = false;
    /**
     * UUID of the player who heard the third dialogue line. onRaidComplete gives that player the
     * reward first.
     */
    private UUID raidTriggerPlayer = null;

    // 料理产出计时
    private int foodTimer = 0;
    /**
     * Food is due once foodTimer reaches FOOD_MIN_TIME plus a draw bounded by FOOD_MAX_TIME −
     * FOOD_MIN_TIME (3600). The draw is taken again on every tick, so the threshold moves while
     * the counter climbs.
     */
    private static final int FOOD_MIN_TIME = 6000;
    private static final int FOOD_MAX_TIME = 9600;
    /**
     * produceFood indexes this array twice on its own, so the same dish can be dropped twice.
     */
    private static final Item[] FOOD_ITEMS = {
            TelveNixMod.XUANMA_FRIED_RICE.get(),
            TelveNixMod.LIYUN_THICK_SOUP.get(),
            TelveNixMod.YUNYU_OYAKODON.get(),
            TelveNixMod.PAN_FRIED_XUANDOG_STEAK.get(),
            TelveNixMod.DEEP_SEA_YUZI_SKEWER.get()
    };

    public LiYunEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.2D));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 80.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("DialogueStage", dialogueStage);
        tag.m_128379_("Rescued", rescued);
        tag.m_128405_("RaidWave", raidWave);
        tag.m_128379_("RaidActive", raidActive);
        tag.m_128405_("FoodTimer", foodTimer);
        if (raidTriggerPlayer != null) tag.m_128362_("RaidTriggerPlayer", raidTriggerPlayer);
        CompoundTag waveMobs = new CompoundTag();
        for (int i = 0; i < currentWaveMobs.size(); i++) waveMobs.m_128362_(String.valueOf(i), currentWaveMobs.get(i));
        tag.m_128365_("WaveMobs", waveMobs);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("DialogueStage")) dialogueStage = tag.m_128451_("DialogueStage");
        if (tag.m_128441_("Rescued")) rescued = tag.m_128471_("Rescued");
        if (tag.m_128441_("RaidWave")) raidWave = tag.m_128451_("RaidWave");
        if (tag.m_128441_("RaidActive")) raidActive = tag.m_128471_("RaidActive");
        if (tag.m_128441_("FoodTimer")) foodTimer = tag.m_128451_("FoodTimer");
        if (tag.m_128441_("RaidTriggerPlayer")) raidTriggerPlayer = tag.m_128342_("RaidTriggerPlayer");
        CompoundTag waveMobs = tag.m_128469_("WaveMobs");
        for (int i = 0; waveMobs.m_128403_(String.valueOf(i)); i++) currentWaveMobs.add(waveMobs.m_128342_(String.valueOf(i)));
    }

    // ==================== API ====================

    public boolean isRescued() { return rescued; }
    /**
     * Lets other code set the rescued state directly without a raid. Food output then starts on
     * the next tick.
     */
    public void setRescued(boolean rescued) { this.rescued = rescued; }
    public int getDialogueStage() { return dialogueStage; }
    public void setDialogueStage(int dialogueStage) { this.dialogueStage = dialogueStage; }
    public boolean isRaidActive() { return raidActive; }

    // ==================== 交互 ====================

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // When the level's f_46443_ flag is set, the method returns at once. The ServerLevel cast
        // in case 2 below relies on this early return.
        if (player.m_9236_().f_46443_) return InteractionResult.SUCCESS;

        ItemStack stack = player.m_21120_(hand);

        // Rescued takes priority over raid and dialogue. Holding FU_YUN_SUO returns PASS, so that
        // item's own use can handle the click.
        if (rescued) {
            if (stack.m_150930_(TelveNixMod.FU_YUN_SUO.get())) return InteractionResult.PASS;
            return handleDailyInteraction(player, stack);
        }

        if (raidActive) {
            player.m_213846_(Component.m_237113_("§c丽云: §f救救我！"));
            return InteractionResult.SUCCESS;
        }

        switch (dialogueStage) {
            case 0 -> {
                player.m_213846_(Component.m_237113_("§a丽云: §f我是炫妈味道的老板丽云，但我现在没有开张，因为我遇到了麻烦。"));
                dialogueStage = 1;
            }
            case 1 -> {
                player.m_213846_(Component.m_237113_("§a丽云: §f有个号称陈经理的对我有意思，他马上就要来店里把我抓走了。"));
                dialogueStage = 2;
            }
            case 2 -> {
                player.m_213846_(Component.m_237113_("§a丽云: §f求求你帮帮我，只要能够击退陈经理，我就可以制作更多福州美食和让你翻云覆雨。"));
                dialogueStage = 3;
                // The UUID is stored before startRaid, so the reward can find this player even
                // after a reload.
                raidTriggerPlayer = player.m_20148_();
                startRaid((ServerLevel) player.m_9236_());
            }
        }
        return InteractionResult.SUCCESS;
    }

    // ==================== 3波对峙 ====================

    private void startRaid(ServerLevel level) {
        raidActive = true;
        raidWave = 0;
        currentWaveMobs.clear();
        pendingWave = 0;
        waveDelay = 0;

        level.m_45976_(Player.class, this.m_20191_().m_82400_(64.0D)).forEach(p ->
                p.m_213846_(Component.m_237113_("§c☠ 陈经理的人来了！保护炫妈！"))
        );

        spawnWave(level, 1);
    }

    private void spawnWave(ServerLevel level, int wave) {
        // Spawn counts are 2 mobs in wave 1, 3 + 1 in wave 2, and 4 + 2 plus the boss in wave 3,
        // so up to 7 UUIDs are tracked. The tracked list is cleared first, so only this wave's
        // mobs count toward the tick's check.
        raidWave = wave;
        currentWaveMobs.clear();
        pendingWave = 0;
        waveDelay = 0;
        BlockPos center = this.m_20183_();

        switch (wave) {
            case 1 -> {
                spawnRaidMob(level, EntityType.f_20513_, center, 2);
            }
            case 2 -> {
                spawnRaidMob(level, EntityType.f_20513_, center, 3);
                spawnRaidMob(level, EntityType.f_20493_, center, 1);
            }
            case 3 -> {
                spawnRaidMob(level, EntityType.f_20513_, center, 4);
                spawnRaidMob(level, EntityType.f_20493_, center, 2);
                spawnChenJingLi(level, center);
            }
        }

        // The announcement is sent even for a wave number outside 1 to 3, which spawns nothing.
        level.m_45976_(Player.class, this.m_20191_().m_82400_(64.0D)).forEach(p ->
                p.m_213846_(Component.m_237113_("§e⚔ 第 " + wave + " 波 (共3波) 来袭！"))
        );
    }

    private void spawnRaidMob(ServerLevel level, EntityType<? extends Monster> type, BlockPos center, int count) {
        for (int i = 0; i < count; i++) {
            // Places each mob on a ring 25 plus 8 times a draw from f_19796_ blocks from center.
            // Example: angle π/2 and dist 30 give a cos term near 6e-17, which the int cast makes
            // 0, so the offset is (0, 0, 30). The cast also truncates toward zero, so −24.7
            // becomes −24.
            double angle = this.f_19796_.m_188500_() * Math.PI * 2;
            double dist = 25.0 + this.f_19796_.m_188500_() * 8.0;
            BlockPos spawnPos = center.m_7918_((int)(Math.cos(angle) * dist), 0, (int)(Math.sin(angle) * dist));
            // The Y offset is 0, so the search starts at this entity's block height and climbs
            // from there.
            spawnPos = findSpawnHeight(level, spawnPos);

            Monster mob = type.m_20615_(level);
            // A UUID is recorded only when creation returned a mob, so a failed creation lowers
            // the wave's count rather than stalling it.
            if (mob != null) {
                mob.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                        this.f_19796_.m_188501_() * 360.0F, 0.0F);
                mob.m_21530_();

                if (mob instanceof Pillager pillager) {
                    pillager.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42717_));
                    pillager.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42398_));
                    pillager.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
                    pillager.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
                }

                // Each mob is pointed at this entity and given an effect lasting 12000 ticks at
                // amplifier 0. Its UUID is stored after it is added to the level.
                mob.m_6710_(this);
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 12000, 0, false, false));
                level.m_7967_(mob);
                currentWaveMobs.add(mob.m_20148_());
            }
        }
    }

    /**
     * Uses the same ring placement as spawnRaidMob but adds no equipment or effect. The boss
     * announcement is sent only when the boss was actually created.
     */
    private void spawnChenJingLi(ServerLevel level, BlockPos center) {
        double angle = this.f_19796_.m_188500_() * Math.PI * 2;
        double dist = 25.0 + this.f_19796_.m_188500_() * 8.0;
        BlockPos spawnPos = center.m_7918_((int)(Math.cos(angle) * dist), 0, (int)(Math.sin(angle) * dist));
        spawnPos = findSpawnHeight(level, spawnPos);

        ChenJingLiEntity boss = ModEntities.CHEN_JING_LI.get().m_20615_(level);
        if (boss != null) {
            boss.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                    this.f_19796_.m_188501_() * 360.0F, 0.0F);
            boss.m_6710_(this);
            level.m_7967_(boss);
            currentWaveMobs.add(boss.m_20148_());

            level.m_45976_(Player.class, this.m_20191_().m_82400_(64.0D)).forEach(p ->
                    p.m_213846_(Component.m_237113_("§c☠ 华尔街之狼·陈经理 来了！"))
            );
        }
    }

    // ==================== 每日交互 ====================

    private InteractionResult handleDailyInteraction(Player player, ItemStack stack) {
        // The state runs 0 (fresh), 1 (first click done), 2 (finished for the day). The day is the
        // value of m_46467_ divided by 24000 with truncation, so 50000 gives day 2.
        CompoundTag data = player.getPersistentData();
        final String lastDayKey = "LiYunLastDay";
        final String stateKey = "LiYunState";
        int currentDay = (int) (player.m_9236_().m_46467_() / 24000L);
        int lastDay = data.m_128451_(lastDayKey);
        int state = data.m_128451_(stateKey);

        // A new day resets the state. If a day passes between the first and second click, the
        // second click lands in state 0 again and only repeats the hint.
        if (currentDay > lastDay) {
            state = 0;
            data.m_128405_(stateKey, 0);
        }

        // Stops further rewards until currentDay is greater than the stored lastDay.
        if (state >= 2) {
            player.m_213846_(Component.m_237113_("§a丽云: §f今天已经翻云覆雨过了，我还是专心做炫妈味道吧"));
            return InteractionResult.SUCCESS;
        }

        if (state == 0) {
            data.m_128405_(stateKey, 1);
            data.m_128405_(lastDayKey, currentDay);
            player.m_213846_(Component.m_237113_("§a丽云: §f再次右键即可翻云，如果你愿意给她一块绿宝石，就能邀请雨涵过来翻云覆雨"));
            return InteractionResult.SUCCESS;
        }

        if (state == 1) {
            data.m_128405_(stateKey, 2);
            data.m_128405_(lastDayKey, currentDay);

            // Only the hand that was clicked is checked. One emerald from it adds a second effect,
            // and both effects last 24000 ticks.
            boolean hasEmerald = stack.m_150930_(Items.f_42616_);
            if (hasEmerald) {
                stack.m_41774_(1);
                player.m_7292_(new MobEffectInstance(
                        ModEffects.FAN_SHOU_WEI_YUN.get(),
                        24000, 0, false, true, true));
                player.m_7292_(new MobEffectInstance(
                        ModEffects.FU_SHOU_WEI_YU.get(),
                        24000, 0, false, true, true));
                player.m_213846_(Component.m_237113_("§d✦ 丽云雨涵耍起嘛，好舒服啊"));
            } else {
                player.m_7292_(new MobEffectInstance(
                        ModEffects.FAN_SHOU_WEI_YUN.get(),
                        24000, 0, false, true, true));
                player.m_213846_(Component.m_237113_("§d✦ 丽云耍起嘛，好舒服啊"));
            }
            return InteractionResult.SUCCESS;
        }

        // Reached only when the stored state is negative.
        return InteractionResult.PASS;
    }

    // ==================== 辅助 ====================

    private Player getRaidTargetPlayer(ServerLevel level) {
        // The lookup covers only this level. It returns null when no UUID was stored, the entity
        // isn't found, or the entity isn't a Player.
        if (raidTriggerPlayer != null) {
            Entity e = level.m_8791_(raidTriggerPlayer);
            if (e instanceof Player p) return p;
        }
        return null;
    }

    // 从给定位置向上找到第一个空气方块
    private BlockPos findSpawnHeight(ServerLevel level, BlockPos pos) {
        // Stops at the first position where m_60795_ holds, or at m_151558_. A start position that
        // already satisfies the check is returned unchanged. The result is an immutable copy, so
        // later edits to the mutable position don't leak into it.
        BlockPos.MutableBlockPos mutable = pos.m_122032_();
        while (mutable.m_123342_() < level.m_151558_() && !level.m_8055_(mutable).m_60795_()) {
            mutable.m_122184_(0, 1, 0);
        }
        return mutable.m_7949_();
    }

    // ==================== Tick ====================

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;
        if (!(this.m_9236_() instanceof ServerLevel level)) return;

        // 料理产出
        if (rescued && !raidActive) {
            foodTimer++;
            // Since foodTimer only grows and the threshold can be at most 9599, food is produced
            // somewhere between 6000 and 9599 ticks after the last reset.
            if (foodTimer >= FOOD_MIN_TIME + this.f_19796_.m_188503_(FOOD_MAX_TIME - FOOD_MIN_TIME)) {
                foodTimer = 0;
                produceFood(level);
            }
        }

        // 波次检查
        if (!raidActive || raidWave < 1 || raidWave > 3) return;

        // A UUID whose lookup returns null counts as dead, and so does an entity that fails
        // m_6084_. An empty list therefore also reads as all dead.
        boolean allDead = true;
        for (UUID id : currentWaveMobs) {
            Entity e = level.m_8791_(id);
            if (e != null && e.m_6084_()) { allDead = false; break; }
        }

        if (allDead) {
            currentWaveMobs.clear();
            // Clearing wave 3 ends the raid. After waves 1 and 2, the next wave spawns on the 41st
            // tick with no tracked mob alive, and the repeated clear while waiting does nothing.
            if (raidWave >= 3) {
                onRaidComplete(level);
            } else {
                waveDelay++;
                if (waveDelay > 40) {
                    waveDelay = 0;
                    spawnWave(level, raidWave + 1);
                }
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        if (this.m_9236_().f_46443_) { super.m_6667_(source); return; }
        // During a raid, warns nearby players and calls m_146870_ on every tracked mob still
        // found. It then resets raid state before super runs, so the tick's wave check stops.
        if (raidActive && this.m_9236_() instanceof ServerLevel level) {
            level.m_45976_(Player.class, this.m_20191_().m_82400_(64.0D)).forEach(p ->
                    p.m_213846_(Component.m_237113_("§c你失败了，丽云被陈经理抓走翻云覆雨了"))
            );
            for (UUID id : currentWaveMobs) {
                Entity e = level.m_8791_(id);
                if (e != null) e.m_146870_();
            }
            currentWaveMobs.clear();
            raidActive = false;
            raidWave = 0;
        }
        super.m_6667_(source);
    }

    private void produceFood(ServerLevel level) {
        Item food1 = FOOD_ITEMS[this.f_19796_.m_188503_(FOOD_ITEMS.length)];
        Item food2 = FOOD_ITEMS[this.f_19796_.m_188503_(FOOD_ITEMS.length)];
        this.m_19998_(food1);
        this.m_19998_(food2);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
    }

    private void onRaidComplete(ServerLevel level) {
        raidActive = false;
        // Wave 4 lies outside the 1 to 3 range, so the tick returns before its wave check. Rescued
        // switches on food output and daily interaction.
        raidWave = 4;
        rescued = true;

        level.m_45976_(Player.class, this.m_20191_().m_82400_(64.0D)).forEach(p -> {
            p.m_213846_(Component.m_237113_("§a✔ 袭击被击退！丽云得救了！"));
            p.m_213846_(Component.m_237113_("§b你获得了 [缚云索]！"));
        });

        // The reward goes to the triggering player when found in this level, otherwise to the
        // nearest player within 64 blocks. If inventory insertion returns false, the stack is
        // handed to m_36176_ instead.
        Player triggerPlayer = getRaidTargetPlayer(level);
        if (triggerPlayer != null) {
            ItemStack fuYunSuo = new ItemStack(TelveNixMod.FU_YUN_SUO.get());
            if (!triggerPlayer.m_150109_().m_36054_(fuYunSuo))
                triggerPlayer.m_36176_(fuYunSuo, false);
        } else {
            Player nearest = level.m_45930_(this, 64.0D);
            if (nearest != null) {
                ItemStack fuYunSuo = new ItemStack(TelveNixMod.FU_YUN_SUO.get());
                if (!nearest.m_150109_().m_36054_(fuYunSuo))
                    nearest.m_36176_(fuYunSuo, false);
            }
        }
    }
}
