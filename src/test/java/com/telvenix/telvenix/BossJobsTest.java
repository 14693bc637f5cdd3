/*
 * Drives the mod's bosses and Huaya mobs through whole fights, with each test on its own level
 * from isolated(). Players join, entities spawn, and TestHost and tickAll advance time. Assertions
 * then read entity state, each player's chat and sound lists, dropped item counts and
 * QiuBoDefeatData. reload sends an entity through its saved tag to check what survives a save.
 * renderer and texture resolve the client renderer to check which texture a state picks.
 */
package com.telvenix.telvenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.telvenix.telvenix.entity.AzhiEntity;
import com.telvenix.telvenix.entity.ChangweiEntity;
import com.telvenix.telvenix.entity.ChenJingLiEntity;
import com.telvenix.telvenix.entity.GoldIngotProjectile;
import com.telvenix.telvenix.entity.HuayaCounterTerrorismGuardEntity;
import com.telvenix.telvenix.entity.HuayaEliteThugEntity;
import com.telvenix.telvenix.entity.HuayaThugEntity;
import com.telvenix.telvenix.entity.LiYunEntity;
import com.telvenix.telvenix.entity.QiuBoEntity;
import com.telvenix.telvenix.entity.ShiliuzhongDragonEntity;
import com.telvenix.telvenix.entity.YinglongEntity;
import com.telvenix.telvenix.entity.client.QiuBoPlayerModel;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class BossJobsTest {
    /**
     * Only ever incremented and never reset, so joined players are named Boss1, Boss2 and so on,
     * with no name repeated within one run.
     */
    private static int players;

    /** A level on a server of its own: a QiuBo defeat and boss broadcasts stay inside the test. */
    private static ServerLevel isolated() {
        TestHost.server();
        ServerLevel level = new MinecraftServer().m_129783_();
        level.f_46441_.m_188584_(1L);
        return level;
    }

    private static ServerPlayer join(ServerLevel level, double x, double z) {
        // Pre-increment makes the first player Boss1; the player is set at height 0 and then
        // placed through the server's m_6846_ list.
        ServerPlayer p = new ServerPlayer(level, "Boss" + (++players));
        p.m_6034_(x, 0, z);
        level.m_7654_().m_6846_().placeNewPlayer(p);
        return p;
    }

    private static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double z) {
        return TestHost.spawn(type, level, x, 0, z);
    }

    private static <T extends Mob> T egg(EntityType<T> type, ServerLevel level, int x, int z) {
        // Goes through m_262496_ with MobSpawnType.SPAWN_EGG, unlike spawn. J50 shows the same
        // call can return null, there for MobSpawnType.NATURAL before any QiuBo defeat.
        return type.m_262496_(level, new BlockPos(x, 0, z), MobSpawnType.SPAWN_EGG);
    }

    /**
     * Overloads pick by static type. A ServerPlayer argument takes this one through m_269075_, and
     * any other LivingEntity, such as huaya.get(1), takes the m_269333_ one below.
     */
    private static DamageSource by(Player p) {
        return p.m_269291_().m_269075_(p);
    }

    private static DamageSource by(LivingEntity mob) {
        return mob.m_269291_().m_269333_(mob);
    }

    /**
     * Searches every line p has received, so once a line arrives it stays found until p.chat is
     * cleared, as the Li Yun buff test does before its second day.
     */
    private static boolean said(Player p, String part) {
        return p.chat.stream().anyMatch(c -> c.getString().contains(part));
    }

    /**
     * done is checked before each tick, so no tick runs if it already holds. With max 100, a
     * condition first true after the 100th tick still passes, but one that first holds after the
     * 101st fails the final assertTrue.
     */
    private static void tickUntil(ServerLevel level, int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            level.tickAll();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void between(int min, int max, int value) {
        assertTrue(value >= min && value <= max, value + " not in " + min + ".." + max);
    }

    /**
     * The entity's state goes into a fresh tag via m_20240_, and flag, when given, is added as
     * true, so a test can start from a state such as Rescued without playing up to it. The
     * original gets m_146870_ before the copy exists, so the level never holds both. Callers must
     * use the returned copy from then on.
     */
    private static <T extends Entity> T reload(T entity, EntityType<T> type, String flag) {
        CompoundTag tag = entity.m_20240_(new CompoundTag());
        if (flag != null) {
            tag.m_128379_(flag, true);
        }
        entity.m_146870_();
        T copy = type.m_20615_(entity.m_9236_());
        copy.m_20258_(tag);
        entity.m_9236_().m_7967_(copy);
        return copy;
    }

    @Test
    void J44_qiuBoBoss() {
        ServerLevel level = isolated();
        ServerPlayer p = join(level, 6, 0);
        QiuBoEntity qb = spawn(ModEntities.QIU_BO.get(), level, 0, 0);
        level.tickAll();
        // After one tick, every Mob other than the boss counts as its summoned wave, hence 3 to 5
        // of them. They are removed so that the rest of the fight involves only qb and p.
        List<Mob> minions = TestHost.all(level, Mob.class).stream().filter(m -> m != qb).toList();
        between(3, 5, minions.size());
        assertTrue(said(p, "华亚保安队"));
        minions.forEach(Entity::m_146870_);

        // An 80 from p is accepted. Within 100 ticks p must see both lines, with its XuanValue
        // read back as 0 and effect f_19597_ on it.
        assertTrue(qb.m_6469_(by(p), 80F));
        tickUntil(level, 100, () -> said(p, "踩在你头上"));
        assertTrue(said(p, "皮靴暴力踩你的头"));
        assertEquals(0, TestHost.xuan(p).getValue());
        assertTrue(p.m_21023_(MobEffects.f_19597_));

        // After the earlier 80, a 1000 is refused but still leaves qb in phase 1. 41 ticks later,
        // phase 2 begins at 300 with Items.f_42717_ in the main hand.
        assertFalse(qb.m_6469_(by(p), 1000F));
        assertEquals(1, qb.getPhase());
        TestHost.ticks(level, 41);
        assertEquals(2, qb.getPhase());
        assertEquals(300F, qb.m_21223_());
        assertTrue(qb.m_6844_(EquipmentSlot.MAINHAND).m_150930_(Items.f_42717_));

        // Once p has seen the line, a 10 from a Vindicator at x 40 is refused. qb ends at 305, 5
        // above the 300 it entered phase 2 with, and the Vindicator loses the full 10 instead.
        tickUntil(level, 1200, () -> said(p, "逆转"));
        Vindicator hitter = spawn(EntityType.f_20493_, level, 40, 0);
        assertFalse(qb.m_6469_(by(hitter), 10F));
        assertEquals(305F, qb.m_21223_());
        assertEquals(hitter.m_21233_() - 10F, hitter.m_21223_());
        // Waits up to 1200 ticks for both lines and at least one Arrow, then expects three or more
        // guards called in.
        tickUntil(level, 1200, () -> said(p, "爆！") && said(p, "华亚卫队") && !TestHost.all(level, Arrow.class).isEmpty());
        assertTrue(TestHost.all(level, HuayaCounterTerrorismGuardEntity.class).size() >= 3);

        // The flag is false until m_6667_ runs, so that call is what records the defeat.
        assertFalse(QiuBoDefeatData.get(level).isDefeated());
        // The guards go first, so that the death blast leaves only the boss's own loot to count.
        TestHost.all(level, HuayaCounterTerrorismGuardEntity.class).forEach(Entity::m_146870_);
        qb.m_6667_(by(p));
        assertTrue(QiuBoDefeatData.get(level).isDefeated());
        // Most drops are checked as ranges; the template and the certificate must each drop
        // exactly once.
        between(10, 20, TestHost.dropped(level, Items.f_42415_));
        between(20, 40, TestHost.dropped(level, Items.f_42616_));
        between(2, 4, TestHost.dropped(level, Items.f_42419_));
        assertEquals(1, TestHost.dropped(level, TelveNixMod.HUA_YA_SMITHING_TEMPLATE.get()));
        assertEquals(1, TestHost.dropped(level, TelveNixMod.HUAYA_SHARES_CERTIFICATE.get()));
    }

    @Test
    void qiuBoSummonsNoNewWaveAfterASaveWhileHisMinionsLive() {
        ServerLevel level = isolated();
        join(level, 6, 0);
        QiuBoEntity qb = spawn(ModEntities.QIU_BO.get(), level, 0, 0);
        level.tickAll();
        // All mobs minus qb itself. After the reload and a tick, the same count with the copy left
        // out shows the loaded boss summoned no second wave.
        long minions = TestHost.all(level, Mob.class).size() - 1;
        QiuBoEntity copy = reload(qb, ModEntities.QIU_BO.get(), null);
        level.tickAll();
        assertEquals(minions, TestHost.all(level, Mob.class).stream().filter(m -> m != copy).count());
    }

    @Test
    void qiuBoChangesPhaseOnlyOnALethalHitAndKeepsItThroughSave() {
        ServerLevel level = isolated();
        QiuBoEntity qb = spawn(ModEntities.QIU_BO.get(), level, 0, 0);
        // One source from qb's own m_269291_() via m_269264_(), reused for every call below.
        DamageSource hit = qb.m_269291_().m_269264_();
        assertEquals(400F, qb.m_21233_());
        // With a maximum of 400, taking 399 leaves 1 and phase 1. The next 1 and even 0.5 are both
        // refused, so the last point holds until, 41 ticks later, phase 2 resets the value to 300.
        assertTrue(qb.m_6469_(hit, 399F));
        assertEquals(1, qb.getPhase());
        assertFalse(qb.m_6469_(hit, 1F));
        assertFalse(qb.m_6469_(hit, 0.5F));
        assertEquals(1F, qb.m_21223_());
        TestHost.ticks(level, 41);
        assertEquals(2, qb.getPhase());
        assertEquals(300F, qb.m_21223_());

        // The copy comes back in phase 2 with its main hand item, and 300 from the same source
        // ends it.
        QiuBoEntity copy = reload(qb, ModEntities.QIU_BO.get(), null);
        assertEquals(2, copy.getPhase());
        assertTrue(copy.m_6844_(EquipmentSlot.MAINHAND).m_150930_(Items.f_42717_));
        assertTrue(copy.m_6469_(hit, 300F));
        assertFalse(copy.m_6084_());
        // The defeat is looked up through the server's level for Level.f_46429_, not through qb's
        // own level object.
        assertTrue(QiuBoDefeatData.get(level.m_7654_().m_129880_(Level.f_46429_)).isDefeated());
    }

    @Test
    void J45_changweiAndYinglong() {
        ServerLevel level = isolated();
        ServerPlayer front = join(level, 1, 0);
        // Raising the attribute to 40 and then setting 40 gives a start of 40. The cleave leaves
        // 25 after two ticks, and the melee leaves 15 twenty ticks later.
        front.m_21051_(Attributes.f_22276_).m_22100_(40.0);
        front.m_21153_(40F);
        ChangweiEntity cw = spawn(ModEntities.CHANGWEI.get(), level, 0, 0);
        // A survival player in reach takes the cleave (15), which outranks melee; the melee hit (10) follows.
        TestHost.ticks(level, 2);
        assertEquals(25F, front.m_21223_());
        TestHost.ticks(level, 20);
        assertEquals(15F, front.m_21223_());
        // 170 is below the 174 at which the other Changwei test first sees a son. One tick
        // therefore brings exactly one Yinglong, its line and effect f_19600_ on cw.
        cw.m_21153_(170F);
        level.tickAll();
        List<YinglongEntity> sons = TestHost.all(level, YinglongEntity.class);
        assertEquals(1, sons.size());
        assertTrue(said(front, "你我父子齐上"));
        assertTrue(cw.m_21023_(MobEffects.f_19600_));
        // A 10 from the player on the son takes 3 off cw, from 170 to 167. This is the same three
        // tenths the other test shows with 20 taking off 6; the delta covers float rounding.
        assertTrue(sons.get(0).m_6469_(by(front), 10F));
        assertEquals(167F, cw.m_21223_(), 1e-4);

        // The backstab is called as its goal would.
        ServerPlayer far = join(level, 8, 0);
        // With far at x 8 as target, the backstab moves cw to 2.5 along negative z from far, at
        // (8, 0, -2.5), and puts f_19613_ on far.
        cw.m_6710_(far);
        cw.performBackstab();
        assertEquals(new Vec3(8, 0, -2.5), cw.m_20182_());
        assertTrue(far.m_21023_(MobEffects.f_19613_));

        // A second level keeps the Yinglong's dash apart from cw and the players of the first
        // level.
        ServerLevel sky = isolated();
        ServerPlayer dashed = join(sky, 10, 0);
        YinglongEntity yl = spawn(ModEntities.YINGLONG.get(), sky, 0, 0);
        sky.tickAll();
        assertTrue(yl.m_20184_().f_82479_ > 1.0);
        // With dashed removed, the next tick strikes frozen at (0, 3) instead, leaving it at 14
        // with effect f_19599_.
        ServerPlayer frozen = join(sky, 0, 3);
        dashed.m_146870_();
        sky.tickAll();
        assertEquals(14F, frozen.m_21223_());
        assertTrue(frozen.m_21023_(MobEffects.f_19599_));

        // Counted first, so the difference after m_6667_ is what cw's death adds.
        int emeralds = TestHost.dropped(level, Items.f_42616_);
        cw.m_6667_(by(far));
        between(5, 10, TestHost.dropped(level, Items.f_42415_));
        between(10, 20, TestHost.dropped(level, Items.f_42616_) - emeralds);
        yl.m_6667_(by(frozen));
        between(5, 10, TestHost.dropped(sky, Items.f_42612_));
        between(5, 10, TestHost.dropped(sky, Items.f_42616_));
    }

    @Test
    void changweiCallsYinglongOnceBelowHalfWhoPassesOnlyPlayerDamage() {
        ServerLevel level = isolated();
        ServerPlayer p = join(level, 30, 0);
        ChangweiEntity cw = spawn(ModEntities.CHANGWEI.get(), level, 0, 0);
        // 175 calls no son, and 174 does within three ticks, so the call starts only below 175.
        cw.m_21153_(175F);
        level.tickAll();
        assertTrue(TestHost.all(level, YinglongEntity.class).isEmpty());
        cw.m_21153_(174F);
        TestHost.ticks(level, 3);
        List<YinglongEntity> sons = TestHost.all(level, YinglongEntity.class);
        assertEquals(1, sons.size());
        // A hit from cw's own m_269264_ source passes nothing on, while 20 from p passes 6, from
        // 174 to 168.
        sons.get(0).m_6469_(cw.m_269291_().m_269264_(), 10F);
        assertEquals(174F, cw.m_21223_());
        sons.get(0).m_6469_(by(p), 20F);
        assertEquals(168F, cw.m_21223_(), 1e-4);
        // Dropping cw to 10 and then reloading it still leaves one son, so the once-only call
        // survives a save.
        cw.m_21153_(10F);
        level.tickAll();
        assertEquals(1, TestHost.all(level, YinglongEntity.class).size());
        reload(cw, ModEntities.CHANGWEI.get(), null);
        level.tickAll();
        assertEquals(1, TestHost.all(level, YinglongEntity.class).size());
    }

    @Test
    void changweiCleavesAndBackstabsWhileMeleeRunsAndThrowsAway() {
        // Out of melee reach, the cleave and the backstab each take over from the running melee goal.
        ServerLevel level = isolated();
        // After one tick, ahead at z 2 is down to 5 and moving toward positive z, away from cw at
        // the origin.
        ServerPlayer ahead = join(level, 0, 2);
        spawn(ModEntities.CHANGWEI.get(), level, 0, 0);
        level.tickAll();
        assertEquals(5F, ahead.m_21223_());
        assertTrue(ahead.m_20184_().f_82481_ > 0);
        ServerLevel other = isolated();
        ServerPlayer far = join(other, 8, 0);
        ChangweiEntity cw = spawn(ModEntities.CHANGWEI.get(), other, 0, 0);
        // Nothing calls performBackstab here; within 15 ticks the goal itself lands cw at (8, 0,
        // -2.5) and throws far along positive z.
        tickUntil(other, 15, () -> far.m_21023_(MobEffects.f_19613_));
        assertEquals(new Vec3(8, 0, -2.5), cw.m_20182_());
        assertTrue(far.m_20184_().f_82481_ > 0);
    }

    @Test
    void yinglongDashThrowsPlayersBesideItAway() {
        ServerLevel sky = isolated();
        join(sky, 10, 0);
        spawn(ModEntities.YINGLONG.get(), sky, 0, 0);
        sky.tickAll();
        // The dragon keeps its target; its next dash starts beside a second player.
        ServerPlayer near = join(sky, -1, 0);
        // near at x -1 must lose something within 120 ticks and end with a negative x velocity,
        // pushed out to its own side.
        tickUntil(sky, 120, () -> near.m_21223_() < 20F);
        assertTrue(near.m_20184_().f_82479_ < 0);
    }

    /**
     * Counts by target rather than type, so any mob of a wave counts, and m_6084_ keeps the dead
     * out of the count.
     */
    private static List<Mob> raiders(ServerLevel level, LiYunEntity ly) {
        return TestHost.all(level, Mob.class).stream().filter(m -> m.m_6084_() && m.m_5448_() == ly).toList();
    }

    @Test
    void J46_liYunRaidAndRescue() {
        ServerLevel level = isolated();
        ServerPlayer p = join(level, 1, 0);
        LiYunEntity ly = spawn(ModEntities.LI_YUN.get(), level, 0, 0);
        // Three interactions bring both lines and start the raid.
        for (int i = 0; i < 3; i++) {
            p.m_36157_(ly, InteractionHand.MAIN_HAND);
        }
        assertTrue(said(p, "我是炫妈味道的老板丽云") && said(p, "陈经理的人来了"));
        assertTrue(ly.isRaidActive());
        // Waves of 2, 4 and 7 must each be targeting ly within 60 ticks. Each wave is cleared with
        // 1000 from p before the next one is awaited.
        for (int size : new int[] {2, 4, 7}) {
            tickUntil(level, 60, () -> raiders(level, ly).size() == size);
            raiders(level, ly).forEach(m -> m.m_6469_(by(p), 1000F));
        }
        assertTrue(said(p, "华尔街之狼·陈经理 来了"));
        // One tick after the last wave and its line, ly is rescued and p holds
        // TelveNixMod.FU_YUN_SUO in its f_35974_ list.
        level.tickAll();
        assertTrue(ly.isRescued());
        assertTrue(said(p, "丽云得救了"));
        assertTrue(p.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(TelveNixMod.FU_YUN_SUO.get())));
    }

    @Test
    void liYunKeepsTheWaveItWaitsOnThroughSave() {
        ServerLevel level = isolated();
        ServerPlayer p = join(level, 1, 0);
        LiYunEntity ly = spawn(ModEntities.LI_YUN.get(), level, 0, 0);
        for (int i = 0; i < 3; i++) {
            p.m_36157_(ly, InteractionHand.MAIN_HAND);
        }
        List<Mob> wave = raiders(level, ly);
        assertEquals(2, wave.size());
        // After the reload, 60 ticks bring no mobs beyond the first wave of two. Only once that
        // wave is cleared does a wave of 4 target the copy, so the save kept the raid's place.
        LiYunEntity copy = reload(ly, ModEntities.LI_YUN.get(), null);
        TestHost.ticks(level, 60);
        assertEquals(2, TestHost.all(level, Mob.class).stream().filter(m -> m.m_6084_() && m != copy).count());
        wave.forEach(m -> m.m_6469_(by(p), 1000F));
        tickUntil(level, 60, () -> raiders(level, copy).size() == 4);
    }

    @Test
    void liYunGrantsTheBuffOncePerDayCooksAndTakesNoPlayerDamage() {
        ServerLevel level = isolated();
        ServerPlayer p = join(level, 1, 0);
        // Reloading with Rescued set skips the raid; a 5 from p is then refused.
        LiYunEntity ly = reload(spawn(ModEntities.LI_YUN.get(), level, 0, 0), ModEntities.LI_YUN.get(), "Rescued");
        assertFalse(ly.m_6469_(by(p), 5F));

        // The first interaction gives the prompt. The second, holding 3 of f_42616_, grants both
        // effects and takes one, leaving 2. A third is refused with its line and takes nothing.
        p.m_36157_(ly, InteractionHand.MAIN_HAND);
        assertTrue(said(p, "再次右键即可翻云"));
        ItemStack emeralds = new ItemStack(Items.f_42616_, 3);
        p.m_21008_(InteractionHand.MAIN_HAND, emeralds);
        p.m_36157_(ly, InteractionHand.MAIN_HAND);
        assertTrue(p.m_21023_(ModEffects.FAN_SHOU_WEI_YUN.get()) && p.m_21023_(ModEffects.FU_SHOU_WEI_YU.get()));
        assertEquals(2, emeralds.m_41613_());
        p.m_36157_(ly, InteractionHand.MAIN_HAND);
        assertTrue(said(p, "今天已经翻云覆雨过了"));
        assertEquals(2, emeralds.m_41613_());

        // Clearing chat makes said see only the new day's lines. After 24000 ticks, one game day,
        // the prompt comes back, and 4 to 8 dishes must have dropped in all among the five kinds.
        p.chat.clear();
        TestHost.ticks(level, 24000);
        p.m_36157_(ly, InteractionHand.MAIN_HAND);
        assertTrue(said(p, "再次右键即可翻云"));
        int dishes = 0;
        for (Item dish : List.of(TelveNixMod.XUANMA_FRIED_RICE.get(), TelveNixMod.LIYUN_THICK_SOUP.get(),
                TelveNixMod.YUNYU_OYAKODON.get(), TelveNixMod.PAN_FRIED_XUANDOG_STEAK.get(), TelveNixMod.DEEP_SEA_YUZI_SKEWER.get())) {
            dishes += TestHost.dropped(level, dish);
        }
        between(4, 8, dishes);
    }

    @Test
    void J47_chenJingLi() {
        ServerLevel level = isolated();
        ServerPlayer p = join(level, 12, 0);
        ChenJingLiEntity cj = spawn(ModEntities.CHEN_JING_LI.get(), level, 0, 0);
        // With p 12 away on x, 11 ticks bring DA_HUO_JI to p and exactly one Arrow.
        TestHost.ticks(level, 11);
        assertTrue(p.sounds.contains(ModSounds.DA_HUO_JI.get()));
        assertEquals(1, TestHost.all(level, Arrow.class).size());

        // At x 4, p waits up to 1200 ticks for the throw, which must be three projectiles and the
        // line.
        p.m_6034_(4, 0, 0);
        tickUntil(level, 1200, () -> !TestHost.all(level, GoldIngotProjectile.class).isEmpty());
        List<GoldIngotProjectile> gold = TestHost.all(level, GoldIngotProjectile.class);
        assertEquals(3, gold.size());
        assertTrue(said(p, "投掷侵吞的财物"));
        // A hit on p removes the first projectile. Afterwards, three positions around p's (4, 0,
        // 0) hold Blocks.f_50132_, while p's own position passes m_60795_.
        gold.get(0).hit(new EntityHitResult(p));
        assertTrue(gold.get(0).m_213877_());
        for (BlockPos at : List.of(new BlockPos(3, 0, -1), new BlockPos(5, 1, 1), new BlockPos(4, 1, -1))) {
            assertTrue(level.m_8055_(at).m_60713_(Blocks.f_50132_));
        }
        assertTrue(level.m_8055_(new BlockPos(4, 0, 0)).m_60795_());

        // At 150, one tick calls 3 to 5 Vindicators allied with cj. The next tick adds none, and
        // m_6667_ then drops exactly one record.
        cj.m_21153_(150F);
        level.tickAll();
        List<Vindicator> fans = TestHost.all(level, Vindicator.class);
        between(3, 5, fans.size());
        assertTrue(fans.stream().allMatch(cj::m_7307_));
        assertTrue(said(p, "陈经理召唤了嗨粉"));
        level.tickAll();
        assertEquals(fans.size(), TestHost.all(level, Vindicator.class).size());
        cj.m_6667_(by(p));
        assertEquals(1, TestHost.dropped(level, TelveNixMod.DA_HUO_JI_RECORD.get()));
    }

    @Test
    void chenJingLiPlaysHisMusicOnceToEachPlayerAndStopsItWhenHeDies() {
        ServerLevel level = isolated();
        ServerPlayer a = join(level, 3, 0);
        ServerPlayer b = join(level, 4, 0);
        ChenJingLiEntity cj = spawn(ModEntities.CHEN_JING_LI.get(), level, 0, 0);
        level.tickAll();
        // Each player's own list holds exactly one entry and the level's list has none, so the
        // music goes to players one by one.
        assertEquals(List.of(ModSounds.DA_HUO_JI.get()), a.sounds);
        assertEquals(List.of(ModSounds.DA_HUO_JI.get()), b.sounds);
        assertFalse(level.sounds.contains(ModSounds.DA_HUO_JI.get()));
        TestHost.client(a);
        List<ResourceLocation> stopped = Minecraft.m_91087_().m_91106_().stopped;
        // Cleared after TestHost.client(a), so stopped holds only what m_6667_ stops, which is
        // exactly the music's m_11660_ location.
        stopped.clear();
        cj.m_6667_(by(a));
        assertEquals(List.of(ModSounds.DA_HUO_JI.get().m_11660_()), stopped);
    }

    @Test
    void J48_shiliuzhongDragon() throws ReflectiveOperationException {
        ServerLevel level = isolated();
        ServerPlayer p = join(level, 0, 6);
        ShiliuzhongDragonEntity dragon = spawn(ModEntities.SHILIUZHONG_DRAGON.get(), level, 0, 0);
        // bossEvent is private, so reflection reads it; p, 6 away, must already be among its
        // m_8324_ players.
        var field = ShiliuzhongDragonEntity.class.getDeclaredField("bossEvent");
        field.setAccessible(true);
        ServerBossEvent bar = (ServerBossEvent) field.get(dragon);
        assertTrue(bar.m_8324_().contains(p));

        // At 90, one tick brings both lines, f_19597_ at amplifier 4 on p, a z velocity of 2.5
        // toward p and a bar at 0.45.
        dragon.m_21153_(90F);
        level.tickAll();
        assertTrue(said(p, "用头蹭你的鞋底"));
        assertEquals(4, p.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(2.5, dragon.m_20184_().f_82481_, 1e-6);
        assertEquals(0.45F, bar.m_142717_(), 1e-6);
        assertTrue(said(p, "龙潜于渊"));
        assertTrue(dragon.m_21023_(MobEffects.f_19609_));
        // Forty ticks later f_19609_ is gone, and the dragon stands at (0.5, 0, 8.5), 2.5 past p's
        // z of 6, with p down to 14.
        TestHost.ticks(level, 40);
        assertFalse(dragon.m_21023_(MobEffects.f_19609_));
        assertEquals(new Vec3(0.5, 0, 8.5), dragon.m_20182_());
        assertEquals(14F, p.m_21223_());
        dragon.m_146870_();
        assertTrue(bar.m_8324_().isEmpty());
    }

    /**
     * Each call builds its own level, so every stack returned comes from these count kills. p at x
     * 20 is the source of each 1000.
     */
    private static List<ItemStack> killed(EntityType<? extends Mob> type, int count) {
        ServerLevel level = isolated();
        ServerPlayer p = join(level, 20, 0);
        for (int i = 0; i < count; i++) {
            egg(type, level, 0, 0).m_6469_(by(p), 1000F);
        }
        return TestHost.all(level, ItemEntity.class).stream().map(ItemEntity::m_32055_).toList();
    }

    /**
     * Checks each matching stack, not the total: at least one stack of item must exist, and each
     * stack's count must lie in min..max.
     */
    private static void drops(List<ItemStack> drops, Item item, int min, int max) {
        List<ItemStack> of = drops.stream().filter(s -> s.m_150930_(item)).toList();
        assertFalse(of.isEmpty());
        of.forEach(s -> between(min, max, s.m_41613_()));
    }

    @Test
    void J49_huayaThugEliteAndGuard() {
        ServerLevel level = isolated();
        HuayaThugEntity thug = egg(ModEntities.HUAYA_THUG.get(), level, 0, 0);
        // Thugs get one of two main hand items. Elites and guards get fixed gear, the guard's main
        // hand carrying level 2 of Enchantments.f_44980_.
        assertTrue(Set.of(Items.f_42425_, Items.f_42428_).contains(thug.m_6844_(EquipmentSlot.MAINHAND).m_41720_()));
        HuayaEliteThugEntity elite = egg(ModEntities.HUAYA_ELITE_THUG.get(), level, 0, 0);
        assertTrue(elite.m_6844_(EquipmentSlot.MAINHAND).m_150930_(Items.f_42391_));
        assertTrue(elite.m_6844_(EquipmentSlot.HEAD).m_150930_(Items.f_42464_));
        HuayaCounterTerrorismGuardEntity guard = egg(ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(), level, 0, 0);
        assertEquals(2, EnchantmentHelper.m_44843_(Enchantments.f_44980_, guard.m_6844_(EquipmentSlot.MAINHAND)));
        assertTrue(guard.m_21206_().m_150930_(Items.f_42740_));
        assertTrue(guard.m_6844_(EquipmentSlot.HEAD).m_150930_(Items.f_42468_));

        elite.m_21153_(11F);
        level.tickAll();
        assertTrue(elite.isEnraged());
        assertTrue(elite.m_21023_(MobEffects.f_19600_) && elite.m_21023_(MobEffects.f_19606_));

        // With p's f_35937_ set and p as target, one tick raises the guard's shield at 20. The
        // thug's 12 still gets through at 0.33, leaving 20 − 3.96 = 16.04, and puts 1 Damage on
        // the shield.
        ServerPlayer creative = join(level, 3, 0);
        creative.m_150110_().f_35937_ = true;
        guard.m_21153_(20F);
        guard.m_6710_(creative);
        level.tickAll();
        assertTrue(guard.m_21254_());
        assertTrue(guard.m_6469_(by(thug), 12F));
        assertEquals(20F - 12F * 0.33F, guard.m_21223_(), 1e-4);
        assertEquals(1, guard.m_21206_().m_41783_().m_128451_("Damage"));

        // Twenty kills each; the allMatch checks fail on any other item, so these lists are the
        // whole drop table.
        List<ItemStack> thugs = killed(ModEntities.HUAYA_THUG.get(), 20);
        drops(thugs, Items.f_42616_, 1, 2);
        assertTrue(thugs.stream().allMatch(s -> s.m_150930_(Items.f_42616_)));
        List<ItemStack> elites = killed(ModEntities.HUAYA_ELITE_THUG.get(), 20);
        drops(elites, Items.f_42616_, 2, 5);
        drops(elites, Items.f_42415_, 1, 2);
        drops(elites, Items.f_42690_, 1, 1);
        assertTrue(elites.stream().allMatch(s -> Set.of(Items.f_42616_, Items.f_42415_, Items.f_42690_).contains(s.m_41720_())));
        List<ItemStack> guards = killed(ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(), 20);
        drops(guards, Items.f_42616_, 3, 7);
        drops(guards, Items.f_42415_, 2, 4);
        assertTrue(guards.stream().allMatch(s -> Set.of(Items.f_42616_, Items.f_42415_).contains(s.m_41720_())));
    }

    @Test
    void guardChargesItsShieldOnceForAHitFromTheFront() {
        ServerLevel level = isolated();
        HuayaCounterTerrorismGuardEntity guard = egg(ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(), level, 0, 0);
        HuayaThugEntity front = egg(ModEntities.HUAYA_THUG.get(), level, 0, 3);
        ServerPlayer creative = join(level, 3, 0);
        creative.m_150110_().f_35937_ = true;
        guard.m_21153_(20F);
        guard.m_6710_(creative);
        level.tickAll();
        assertTrue(guard.m_21254_());
        // m_146922_(0F) with the thug at z 3 makes its 12 a hit from the front. The hit is refused
        // whole, the value stays 20, the shield takes 1 Damage and f_12346_ plays once. The
        // level's list is cleared just before, so no earlier sound counts.
        guard.m_146922_(0F);
        level.sounds.clear();
        assertFalse(guard.m_6469_(by(front), 12F));
        assertEquals(20F, guard.m_21223_());
        assertEquals(1, guard.m_21206_().m_41783_().m_128451_("Damage"));
        assertEquals(1, level.sounds.stream().filter(s -> s == SoundEvents.f_12346_).count());
    }

    @Test
    void eliteThugRagesOnlyBelowThirtyPercentAndCalmsAfterTenSeconds() {
        ServerLevel level = isolated();
        HuayaEliteThugEntity elite = egg(ModEntities.HUAYA_ELITE_THUG.get(), level, 0, 0);
        // 12 is 30 percent of the 40 restored later and does not enrage, while 11.9 does, so the
        // threshold is strict.
        elite.m_21153_(12F);
        level.tickAll();
        assertFalse(elite.isEnraged());
        elite.m_21153_(11.9F);
        level.tickAll();
        assertTrue(elite.isEnraged());
        // Back at 40, 200 ticks, ten seconds, end the rage and its f_19600_.
        elite.m_21153_(40F);
        TestHost.ticks(level, 200);
        assertFalse(elite.isEnraged());
        assertFalse(elite.m_21023_(MobEffects.f_19600_));
    }

    @Test
    void huayaAlliesNeverTargetOrCleaveEachOther() {
        ServerLevel level = isolated();
        // QiuBo and Yinglong stand 30 away, while the thug, the guard and the outsider stand
        // within 3 of cw.
        List<LivingEntity> huaya = List.of(egg(ModEntities.HUAYA_THUG.get(), level, 2, 0),
                egg(ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(), level, 0, 2),
                spawn(ModEntities.QIU_BO.get(), level, -30, 0), spawn(ModEntities.YINGLONG.get(), level, 0, -30));
        ChangweiEntity cw = spawn(ModEntities.CHANGWEI.get(), level, 0, 0);
        Vindicator outsider = spawn(EntityType.f_20493_, level, 3, 0);
        // The alliance must hold both ways with cw, and never with the outsider.
        for (LivingEntity a : huaya) {
            assertTrue(cw.m_7307_(a) && a.m_7307_(cw));
            assertFalse(a.m_7307_(outsider));
        }
        // A reinforcement whose ReinforcementOwner is a random UUID. After the guard hits the thug
        // for 1 and a tick passes, it has chosen the outsider and the thug targets nobody, so an
        // ally's hit draws no revenge.
        HuayaEliteThugEntity reinforcement = ModEntities.HUAYA_ELITE_THUG.get().m_20615_(level);
        reinforcement.m_6034_(1, 0, 1);
        reinforcement.getPersistentData().m_128362_("ReinforcementOwner", UUID.randomUUID());
        level.m_7967_(reinforcement);
        HuayaThugEntity thug = (HuayaThugEntity) huaya.get(0);
        thug.m_6469_(by(huaya.get(1)), 1F);
        level.tickAll();
        assertEquals(outsider, reinforcement.m_5448_());
        assertNull(thug.m_5448_());

        // The thug keeps exactly the 1 it lost to the guard, so the cleave spared it, while the
        // outsider lost some.
        cw.performCleaveAttack();
        assertEquals(thug.m_21233_() - 1F, thug.m_21223_());
        assertTrue(outsider.m_21223_() < outsider.m_21233_());
    }

    @Test
    void changweiCleaveSparesWhoStandsBehindHim() {
        ServerLevel level = isolated();
        ChangweiEntity cw = spawn(ModEntities.CHANGWEI.get(), level, 0, 0);
        // At equal distance, the cleave reaches ahead at z 2 but not behind at z -2.
        ServerPlayer ahead = join(level, 0, 2);
        ServerPlayer behind = join(level, 0, -2);
        cw.performCleaveAttack();
        assertTrue(ahead.m_21223_() < ahead.m_21233_());
        assertEquals(behind.m_21233_(), behind.m_21223_());
    }

    @Test
    void J50_huayaSpawning() {
        ServerLevel level = isolated();
        BlockPos at = new BlockPos(0, 0, 0);
        // Before any QiuBo defeat, a NATURAL thug spawn returns null while a SPAWNER elite is
        // placed.
        assertNull(ModEntities.HUAYA_THUG.get().m_262496_(level, at, MobSpawnType.NATURAL));
        assertNotNull(ModEntities.HUAYA_ELITE_THUG.get().m_262496_(level, at, MobSpawnType.SPAWNER));
        ServerPlayer p = join(level, 5, 5);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TelveNixMod.HUAYA_COUNTER_TERRORISM_GUARD_SPAWN_EGG.get()));
        p.m_21120_(InteractionHand.MAIN_HAND).m_41661_(new UseOnContext(p, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(8.5, 1, 8.5), Direction.UP, new BlockPos(8, 0, 8), false)));
        assertEquals(1, TestHost.all(level, HuayaCounterTerrorismGuardEntity.class).size());
        BlockPos block = new BlockPos(0, 0, 10);
        // Using the placed challenge block calls five thugs, after which m_7967_ refuses one more
        // added directly.
        level.m_7731_(block, ModBlocks.HUAYA_CHALLENGE_BLOCK_1.get().m_49966_(), 3);
        level.m_8055_(block).m_60664_(level, p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, block, false));
        assertEquals(5, TestHost.all(level, HuayaThugEntity.class).size());
        assertFalse(level.m_7967_(ModEntities.HUAYA_THUG.get().m_20615_(level)));
        // With all four QiuBo armor pieces on, a 1 from a Vindicator at x 20 brings exactly one
        // elite marked with ReinforcementOwner after a tick.
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(TelveNixMod.QIU_BO_HELMET.get()));
        p.m_8061_(EquipmentSlot.CHEST, new ItemStack(TelveNixMod.QIU_BO_CHESTPLATE.get()));
        p.m_8061_(EquipmentSlot.LEGS, new ItemStack(TelveNixMod.QIU_BO_LEGGINGS.get()));
        p.m_8061_(EquipmentSlot.FEET, new ItemStack(TelveNixMod.QIU_BO_BOOTS.get()));
        p.m_6469_(by(spawn(EntityType.f_20493_, level, 20, 0)), 1F);
        level.tickAll();
        assertEquals(1, TestHost.all(level, HuayaEliteThugEntity.class).stream()
                .filter(e -> e.getPersistentData().m_128403_("ReinforcementOwner")).count());

        // After a QiuBo's m_6667_, NATURAL thug spawns succeed both here and in the server's
        // Level.f_46429_ level.
        spawn(ModEntities.QIU_BO.get(), level, 0, 0).m_6667_(by(p));
        assertNotNull(ModEntities.HUAYA_THUG.get().m_262496_(level, at, MobSpawnType.NATURAL));
        ServerLevel nether = level.m_7654_().m_129880_(Level.f_46429_);
        assertNotNull(ModEntities.HUAYA_THUG.get().m_262496_(nether, at, MobSpawnType.NATURAL));
    }

    /**
     * Finds the provider registered for the entity's m_6095_ type and builds a renderer with a
     * fresh Context; the cast assumes the provider matches T.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityRenderer<T> renderer(T entity) {
        var provider = (EntityRendererProvider<T>) StandInLauncher.renderers.getRenderers().get(entity.m_6095_());
        return provider.m_174009_(new EntityRendererProvider.Context());
    }

    /**
     * Strips the 25-character prefix and the 4-character extension, so
     * telvenix:textures/entity/li_yun.png gives li_yun.
     */
    private static <T extends Entity> String texture(T entity) {
        String id = renderer(entity).m_5478_(entity).toString();
        return id.substring("telvenix:textures/entity/".length(), id.length() - 4);
    }

    @Test
    void J51_renderers() {
        ServerLevel level = isolated();
        var fixed = List.of(ModEntities.CHANGWEI, ModEntities.CHEN_JING_LI, ModEntities.FUZHOU_WILD_DOG, ModEntities.HUAYA_THUG,
                ModEntities.HUAYA_COUNTER_TERRORISM_GUARD, ModEntities.LI_YUN, ModEntities.SHILIUZHONG_DRAGON, ModEntities.XUAN_DOG,
                ModEntities.YINGLONG);
        // Each of these types must use the texture named after its registry path.
        fixed.forEach(type -> assertEquals(type.getId().m_135815_(), texture(type.get().m_20615_(level))));

        AzhiEntity azhi = spawn(ModEntities.AZHI.get(), level, 0, 0);
        assertEquals("azhi", texture(azhi));
        // Reloading azhi from its own saved tag plus one flag switches the texture to
        // azhi_guan_gong, then to azhi_wu_sheng.
        azhi.m_20258_(with(azhi, "GuanGongMode"));
        assertEquals("azhi_guan_gong", texture(azhi));
        azhi.m_20258_(with(azhi, "WuShengMode"));
        assertEquals("azhi_wu_sheng", texture(azhi));

        HuayaEliteThugEntity elite = egg(ModEntities.HUAYA_ELITE_THUG.get(), level, 0, 0);
        assertEquals("huaya_elite_thug", texture(elite));
        elite.m_21153_(5F);
        level.tickAll();
        assertEquals("huaya_elite_thug_enraged", texture(elite));

        join(level, 6, 0);
        QiuBoEntity qb = spawn(ModEntities.QIU_BO.get(), level, 0, 0);
        assertEquals("qiubo_phase1", texture(qb));
        qb.m_6469_(qb.m_269291_().m_269264_(), 1000F);
        TestHost.ticks(level, 41);
        assertEquals("qiubo_phase2", texture(qb));
        var render = (LivingEntityRenderer<QiuBoEntity, QiuBoPlayerModel>) renderer(qb);
        // Renders once while qb is not drawing the crossbow and once while it is, reading the
        // model's f_102811_.f_104203_. It is 0 before, then −1.5, with f_102812_.f_104203_ at
        // −1.9.
        tickUntil(level, 100, () -> !qb.isDrawingCrossbow());
        render.m_7392_(qb, 0F, 0F, new PoseStack(), null, 0);
        assertEquals(0F, render.m_7200_().f_102811_.f_104203_);
        tickUntil(level, 400, qb::isDrawingCrossbow);
        render.m_7392_(qb, 0F, 0F, new PoseStack(), null, 0);
        assertEquals(-1.5F, render.m_7200_().f_102811_.f_104203_);
        assertEquals(-1.9F, render.m_7200_().f_102812_.f_104203_);
    }

    private static CompoundTag with(Entity entity, String key) {
        CompoundTag tag = entity.m_20240_(new CompoundTag());
        tag.m_128379_(key, true);
        return tag;
    }
}
