/*
 * Drives the companion mobs through scripted play on a TestHost level. It covers taming a wolf
 * into the Xuan dog, feeding and fighting with it, its stone timer and stone extraction, the Azhi
 * and its two modes, the gallstone wolf, and the spawner pack of Fuzhou wild dogs. The helpers at
 * the top reduce each step to one call: hold gives a fresh stack and returns it so the test can
 * later read how many items an interaction took, use interacts with an entity, and said searches
 * the player's recorded chat. Random outcomes are pinned by reseeding the level's random source
 * and replaying the same draws on a fresh RandomSource. reload round-trips an entity through its
 * saved tag to check what persists.
 */
package com.telvenix.telvenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvenix.telvenix.entity.AzhiEntity;
import com.telvenix.telvenix.entity.FuzhouWildDogEntity;
import com.telvenix.telvenix.entity.GallstoneWolfEntity;
import com.telvenix.telvenix.entity.XuanDogEntity;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CompanionJobsTest {
    /**
     * Spawn point for the Fuzhou wild dog tests, which count every dog in the level after one
     * spawn here.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

    /**
     * Passes a new stack with MAIN_HAND and returns that same object; callers compare its count
     * afterwards, so the returned reference is what shows how many items an interaction took.
     */
    private static ItemStack hold(Player p, Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    private static void use(Player p, Entity target) {
        p.m_36157_(target, InteractionHand.MAIN_HAND);
    }

    /**
     * Matches on a substring of each recorded chat line, so tests can look for a fragment without
     * the formatting codes around it.
     */
    private static boolean said(Player p, String part) {
        return p.chat.stream().anyMatch(c -> c.getString().contains(part));
    }

    /**
     * The wolf stands at (2,0,0); J37 relies on this when it checks that the dog keeps x 2.0.
     */
    private static Wolf wolf(ServerLevel level) {
        return TestHost.spawn(EntityType.f_20499_, level, 2, 0, 0);
    }

    /**
     * Feeds Xuan Mai S until the wolf is removed, which is how a successful taming shows, then
     * returns the XuanDogEntity owned by this player. The 64 items leave room for the one-in-three
     * roll traced in xuanDogTamingRollAndOneDogPerPlayer. The owner filter matters when several
     * players' dogs share one level.
     */
    private static XuanDogEntity dog(ServerLevel level, ServerPlayer p) {
        Wolf wolf = wolf(level);
        hold(p, TelveNixMod.XUAN_MAI_S.get(), 64);
        while (!wolf.m_213877_()) {
            use(p, wolf);
        }
        return TestHost.all(level, XuanDogEntity.class).stream().filter(d -> d.m_269323_() == p).findFirst().orElseThrow();
    }

    /**
     * Saves the entity to a tag, lets the caller change the tag, ends the original with m_146870_,
     * then builds a new instance of the type in the same level, loads the tag into it and adds it.
     * The edit runs before loading, so injected values such as StoneCount arrive as if they had
     * been saved. Ending the original first leaves only the copy in play.
     */
    private static <T extends Entity> T reload(T entity, EntityType<T> type, Consumer<CompoundTag> edit) {
        CompoundTag tag = entity.m_20240_(new CompoundTag());
        edit.accept(tag);
        entity.m_146870_();
        T copy = type.m_20615_(entity.m_9236_());
        copy.m_20258_(tag);
        entity.m_9236_().m_7967_(copy);
        return copy;
    }

    /**
     * Offers gold at (2,0,1) until the Azhi is tame and checks that each attempt costs exactly
     * one: with 10 gold and 3 attempts the stack must read 7.
     */
    private static AzhiEntity azhi(ServerLevel level, ServerPlayer p) {
        AzhiEntity azhi = TestHost.spawn(ModEntities.AZHI.get(), level, 2, 0, 1);
        ItemStack gold = hold(p, Items.f_42417_, 10);
        int tries = 0;
        while (!azhi.isTame()) {
            use(p, azhi);
            tries++;
        }
        assertEquals(10 - tries, gold.m_41613_());
        return azhi;
    }

    /**
     * Puts a pillager far away at (60,0,60) and hits it for 1000 with a damage source built from
     * the Azhi, so the death counts as the Azhi's kill without the Azhi having to reach it.
     */
    private static void killedBy(AzhiEntity azhi) {
        Pillager mob = TestHost.spawn(EntityType.f_20513_, azhi.m_9236_(), 60, 0, 60);
        mob.m_6469_(azhi.m_269291_().m_269333_(azhi), 1000.0F);
    }

    /**
     * Each attempt costs one Xuan Mai S until the wolf vanishes, and the cap of 10 keeps the loop
     * finite. The dog keeps the wolf's x of 2.0, belongs to the feeder, carries the owner's name
     * in its title and has 200 max health.
     */
    @Test
    void J37_xuanDogTaming() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        Wolf wolf = wolf(level);
        ItemStack food = hold(p, TelveNixMod.XUAN_MAI_S.get(), 10);
        int tries = 0;
        while (!wolf.m_213877_() && tries < 10) {
            use(p, wolf);
            tries++;
        }
        assertTrue(wolf.m_213877_());
        assertEquals(10 - tries, food.m_41613_());
        XuanDogEntity dog = TestHost.all(level, XuanDogEntity.class).get(0);
        assertTrue(dog.m_21824_());
        assertSame(p, dog.m_269323_());
        assertEquals("§6[" + p.m_6302_() + "]§e的炫狗", dog.m_7755_().getString());
        assertEquals(2.0, dog.m_20185_());
        assertEquals(200.0F, dog.m_21233_());
    }

    /**
     * Each seed is set on the level random just before the single feed, so the same seed on a
     * fresh RandomSource predicts the roll: the wolf is tamed only when the first draw with bound
     * 3 is 0. The one item is spent either way. owner ends as the last player whose roll tamed.
     */
    @Test
    void xuanDogTamingRollAndOneDogPerPlayer() {
        ServerLevel level = TestHost.level();
        ServerPlayer owner = null;
        for (long seed = 0; seed < 12; seed++) {
            ServerPlayer p = TestHost.player(level);
            ItemStack food = hold(p, TelveNixMod.XUAN_MAI_S.get(), 1);
            Wolf wolf = wolf(level);
            level.f_46441_.m_188584_(seed);
            use(p, wolf);
            boolean tamed = RandomSource.m_216335_(seed).m_188503_(3) == 0;
            assertEquals(tamed, wolf.m_213877_(), "seed " + seed);
            assertEquals(0, food.m_41613_());
            owner = tamed ? p : owner;
        }
        // A player who already owns a dog is refused: six tries on a second wolf leave it in
        // place, spend none of the five items and post the one-dog message.
        ItemStack food = hold(owner, TelveNixMod.XUAN_MAI_S.get(), 5);
        Wolf second = wolf(level);
        for (int i = 0; i < 6; i++) {
            use(owner, second);
        }
        assertFalse(second.m_213877_());
        assertEquals(5, food.m_41613_());
        assertTrue(said(owner, "每个玩家最多只能拥有一条炫狗"));
    }

    /**
     * Xuan Yi is emptied before each feed, so each reading is that food's own gain: 1, 4, 8, 4 and
     * 6 in the order of foods. Health is not reset, and each feed heals 4, so it reads 104, 108,
     * 112, 116 and 120. Each feed takes one of the two items held.
     */
    @Test
    void J38_xuanDogFeedingAndFighting() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        LocalPlayer client = TestHost.client(p);
        XuanDogEntity dog = dog(level, p);
        dog.m_21153_(100.0F);
        Item[] foods = {TelveNixMod.XUAN_MAI.get(), TelveNixMod.XUAN_MAI_S.get(), TelveNixMod.XUAN_MAI_BOOST.get(),
                TelveNixMod.XUAN_MAI_COFFEE.get(), TelveNixMod.XUAN_MAI_LIUSHEN.get()};
        int[] values = {1, 4, 8, 4, 6};
        for (int i = 0; i < foods.length; i++) {
            dog.consumeXuanYi(dog.getXuanYi());
            ItemStack stack = hold(p, foods[i], 2);
            use(p, dog);
            assertEquals(values[i], dog.getXuanYi(), foods[i].toString());
            assertEquals(1, stack.m_41613_());
            assertEquals(104.0F + 4 * i, dog.m_21223_());
        }
        assertTrue(level.sounds.contains(ModSounds.XUAN_DOG_FEED.get()));

        // One tick of fighting raises the player's xuan value from 5 to 7, on both the server
        // player and its client copy, leaves the enemy at 16 health and gives the emptied dog 1
        // Xuan Yi.
        TestHost.xuan(p).setValue(5);
        dog.consumeXuanYi(dog.getXuanYi());
        Pillager enemy = TestHost.spawn(EntityType.f_20513_, level, 3, 0, 0);
        dog.m_6710_(enemy);
        TestHost.ticks(level, 1);
        assertEquals(16.0F, enemy.m_21223_());
        assertEquals(7, TestHost.xuan(p).getValue());
        assertEquals(7, TestHost.xuan(client).getValue());
        assertEquals(1, dog.getXuanYi());

        // With the enemy gone, the dog paths to the owner's block when the owner is 10 away. At
        // 100 away it ends inside the 9.0 bound of the owner after a single tick.
        enemy.m_146870_();
        p.m_6034_(10, 0, 0);
        TestHost.ticks(level, 1);
        assertEquals(p.m_20183_(), dog.m_21573_().m_26567_());
        p.m_6034_(100, 0, 0);
        TestHost.ticks(level, 1);
        assertTrue(dog.m_20280_(p) < 9.0, "dog at " + dog.m_20182_());
    }

    @Test
    void xuanDogTeleportsToAFarOwnerAtTheOwnersHeight() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        XuanDogEntity dog = dog(level, p);
        // A fight holds the dog's moves, so only its own far teleport brings it to the owner.
        dog.m_6710_(TestHost.spawn(EntityType.f_20513_, level, -50, 0, 0));
        // Lays a 6 by 6 pad under the owner's target spot, x 97 to 102 and z -3 to 2, at y 0.
        for (int x = 97; x < 103; x++) {
            for (int z = -3; z < 3; z++) {
                level.m_7731_(new BlockPos(x, 0, z), Blocks.f_50058_.m_49966_(), 3);
            }
        }
        p.m_6034_(100, 10, 0);
        TestHost.ticks(level, 1);
        // The dog lands at y 10, the owner's height, rather than on the pad's level.
        assertEquals(10.0, dog.m_20186_());
        assertTrue(dog.m_20280_(p) < 9.0, "dog at " + dog.m_20182_());
    }

    @Test
    void xuanYiCapAndXuanBuAtTwenty() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        XuanDogEntity dog = dog(level, p);
        dog.m_21153_(50.0F);
        ItemStack boost = hold(p, TelveNixMod.XUAN_MAI_BOOST.get(), 3);
        use(p, dog);
        hold(p, TelveNixMod.XUAN_MAI.get(), 1);
        use(p, dog);
        TestHost.ticks(level, 1);
        // A new dog starts with 10 Xuan Yi, as J40 also shows, so a boost (8) and a plain Xuan Mai
        // (1) give 19.
        assertEquals(19, dog.getXuanYi());
        p.m_21008_(InteractionHand.MAIN_HAND, boost);
        use(p, dog);
        // Another boost would give 27, but Xuan Yi stops at 20.
        assertEquals(20, dog.getXuanYi());
        TestHost.ticks(level, 1);
        // Reaching 20 starts Xuan Bu on the next tick: the effect is added, the owner is told, and
        // 4 Xuan Yi remain.
        assertEquals(4, dog.getXuanYi());
        assertTrue(dog.m_21023_(ModEffects.XUAN_BU.get()));
        assertTrue(said(p, "你的炫狗开始走炫步"));
        // During Xuan Bu a boost is still eaten and still heals but adds no Xuan Yi. Four feeds in
        // all raise health from 50 to 66 at 4 each and use up the three boosts.
        use(p, dog);
        assertEquals(4, dog.getXuanYi());
        assertEquals(0, boost.m_41613_());
        assertEquals(66.0F, dog.m_21223_());
        // After 600 ticks both the effect and the dog's own Xuan Bu flag have ended.
        TestHost.ticks(level, 600);
        assertFalse(dog.m_21023_(ModEffects.XUAN_BU.get()));
        assertFalse(dog.isXuanBuActive());
    }

    /**
     * No stone forms in the first 6000 ticks, and one has formed by 9600. It cuts max health from
     * 200 to 190 and posts the 1/10 counter. Using Items.f_42383_ on the dog removes the stone,
     * restores 200, drops one stone of either kind and grants the advancement.
     */
    @Test
    void J39_xuanDogGallstones() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        XuanDogEntity dog = dog(level, p);
        TestHost.ticks(level, 6000);
        assertEquals(0, dog.getStoneCount());
        TestHost.ticks(level, 3600);
        assertEquals(1, dog.getStoneCount());
        assertEquals(190.0F, dog.m_21233_());
        assertTrue(said(p, "你的炫狗长结石了！[§71/10"));
        hold(p, Items.f_42383_, 1);
        use(p, dog);
        assertEquals(0, dog.getStoneCount());
        assertEquals(200.0F, dog.m_21233_());
        assertEquals(1, TestHost.dropped(level, TelveNixMod.JIE_SHI.get()) + TestHost.dropped(level, TelveNixMod.LONG_DAN_SHI.get()));
        assertTrue(TestHost.advanced(p, "hao_long_shun_chan"));
    }

    /**
     * Loading a dog at 9 stones with a zero timer produces the tenth within three ticks, and ten
     * stones cut max health to 100, 10 per stone. Each of the ten uses removes one stone. The drop
     * is replayed from the seed: the draw with bound 3600 is skipped, and a 0 from the next draw
     * with bound 6 means LONG_DAN_SHI. Over seeds 0 to 9 the rest, eight, are JIE_SHI, and max
     * health returns to 200.
     */
    @Test
    void stoneCapDragonStoneRollAndHealthPenalty() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        XuanDogEntity dog = reload(dog(level, p), ModEntities.XUAN_DOG.get(), tag -> {
            tag.m_128405_("StoneCount", 9);
            tag.m_128405_("NextStoneTimer", 0);
        });
        TestHost.ticks(level, 3);
        assertEquals(10, dog.getStoneCount());
        assertEquals(100.0F, dog.m_21233_());
        assertTrue(said(p, "[§710/10"));
        hold(p, Items.f_42383_, 1);
        int dragon = 0;
        for (long seed = 0; seed < 10; seed++) {
            level.f_46441_.m_188584_(seed);
            use(p, dog);
            RandomSource r = RandomSource.m_216335_(seed);
            r.m_188503_(3600);
            dragon += r.m_188503_(6) == 0 ? 1 : 0;
            assertEquals(dragon, TestHost.dropped(level, TelveNixMod.LONG_DAN_SHI.get()), "seed " + seed);
        }
        assertEquals(8, TestHost.dropped(level, TelveNixMod.JIE_SHI.get()));
        assertEquals(200.0F, dog.m_21233_());
    }

    /**
     * With the m_20260_(true) flag set, one LONG_DAN ends stone growth and is eaten, while a
     * second is refused and kept. 9700 ticks pass without a stone, longer than the 9600 that grew
     * one in J39. An extraction after that drops nothing and posts no message containing 取出.
     */
    @Test
    void longDanStopsStonesAndSwordNeedsStones() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        XuanDogEntity dog = dog(level, p);
        p.m_20260_(true);
        ItemStack longDan = hold(p, TelveNixMod.LONG_DAN.get(), 1);
        use(p, dog);
        assertEquals(0, longDan.m_41613_());
        assertTrue(said(p, "你的炫狗不再产结石了"));
        longDan = hold(p, TelveNixMod.LONG_DAN.get(), 1);
        use(p, dog);
        assertEquals(1, longDan.m_41613_());
        assertTrue(said(p, "你的炫狗已经不会产结石了"));
        TestHost.ticks(level, 9700);
        assertEquals(0, dog.getStoneCount());
        hold(p, Items.f_42383_, 1);
        use(p, dog);
        assertEquals(0, TestHost.dropped(level, TelveNixMod.JIE_SHI.get()) + TestHost.dropped(level, TelveNixMod.LONG_DAN_SHI.get()));
        assertFalse(said(p, "取出"));
    }

    /**
     * Sets the medal, card and mute flags with items, adds one Xuan Mai to the starting 10 Xuan Yi
     * and grows one stone, then reloads with the tag unchanged. The copy must report 11 Xuan Yi,
     * each flag, one stone, the same owner and the same 290 max health.
     */
    @Test
    void J40_xuanDogSaveAndLoad() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        XuanDogEntity dog = dog(level, p);
        hold(p, TelveNixMod.S6_DENG_DING_MEDAL.get(), 1);
        use(p, dog);
        hold(p, TelveNixMod.LAST_XUAN_CARD.get(), 1);
        use(p, dog);
        hold(p, TelveNixMod.MUTE_DOG_POTION.get(), 1);
        use(p, dog);
        hold(p, TelveNixMod.XUAN_MAI.get(), 1);
        use(p, dog);
        TestHost.ticks(level, 9600);
        assertEquals(1, dog.getStoneCount());
        XuanDogEntity copy = reload(dog, ModEntities.XUAN_DOG.get(), tag -> { });
        assertEquals(11, copy.getXuanYi());
        assertTrue(copy.isSummitMode());
        assertTrue(copy.isLastXuanMode());
        assertEquals(1, copy.getStoneCount());
        assertTrue(copy.isMuted());
        assertSame(p, copy.m_269323_());
        assertEquals(290.0F, copy.m_21233_());
    }

    /**
     * With the m_20260_(true) flag, GOU_DAN replaces the wolf with a GallstoneWolfEntity at the
     * same position and is not consumed. That wolf drops JIE_SHI on the Xuan dog's stone timing:
     * none by 6000 ticks, one by 9600.
     */
    @Test
    void J41_gallstoneWolf() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        Wolf wolf = wolf(level);
        p.m_20260_(true);
        ItemStack gouDan = hold(p, TelveNixMod.GOU_DAN.get(), 1);
        use(p, wolf);
        assertTrue(wolf.m_213877_());
        assertEquals(1, gouDan.m_41613_());
        GallstoneWolfEntity stoneWolf = TestHost.all(level, GallstoneWolfEntity.class).get(0);
        assertEquals(wolf.m_20182_(), stoneWolf.m_20182_());
        TestHost.ticks(level, 6000);
        assertEquals(0, TestHost.dropped(level, TelveNixMod.JIE_SHI.get()));
        TestHost.ticks(level, 3600);
        assertEquals(1, TestHost.dropped(level, TelveNixMod.JIE_SHI.get()));
    }

    /**
     * GOU_DAN without the flag leaves the wolf as it is. With the flag, it turns neither a Xuan
     * dog nor a Fuzhou wild dog into a gallstone wolf. Another player cannot tame a gallstone wolf
     * with Xuan Mai S, and keeps all three items.
     */
    @Test
    void gouDanAndXuanMaiRefusals() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        Wolf wolf = wolf(level);
        hold(p, TelveNixMod.GOU_DAN.get(), 1);
        use(p, wolf);
        assertFalse(wolf.m_213877_());
        p.m_20260_(true);
        XuanDogEntity dog = dog(level, p);
        FuzhouWildDogEntity wild = TestHost.spawn(ModEntities.FUZHOU_WILD_DOG.get(), level, 5, 0, 0);
        hold(p, TelveNixMod.GOU_DAN.get(), 1);
        use(p, dog);
        use(p, wild);
        assertTrue(TestHost.all(level, GallstoneWolfEntity.class).isEmpty());
        p.m_20260_(false);
        GallstoneWolfEntity stoneWolf = TestHost.spawn(ModEntities.GALLSTONE_WOLF.get(), level, 7, 0, 0);
        ServerPlayer other = TestHost.player(level);
        ItemStack food = hold(other, TelveNixMod.XUAN_MAI_S.get(), 3);
        for (int i = 0; i < 3; i++) {
            use(other, stoneWolf);
        }
        assertFalse(stoneWolf.m_213877_());
        assertFalse(stoneWolf.m_21824_());
        assertEquals(3, food.m_41613_());
    }

    /**
     * Nuggets heal an owned Azhi by 4 and cost one. An Azhi beside its owner's Xuan dog heals the
     * dog by 4 within one tick and grants the advancement.
     */
    @Test
    void J42_azhi() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        AzhiEntity azhi = azhi(level, p);
        assertEquals(p.m_20148_(), azhi.m_21805_());
        azhi.m_21153_(50.0F);
        ItemStack nuggets = hold(p, Items.f_42587_, 2);
        use(p, azhi);
        assertEquals(54.0F, azhi.m_21223_());
        assertEquals(1, nuggets.m_41613_());

        XuanDogEntity dog = dog(level, p);
        dog.m_21153_(100.0F);
        TestHost.ticks(level, 1);
        assertEquals(104.0F, dog.m_21223_());
        assertTrue(TestHost.advanced(p, "baobao_maomao"));

        // With a horse at (4,0,1), handing over the Yanyue Dao makes the Azhi mount it, hold the
        // blade in its main hand, reach 100 health and announce the mode. It also picks the
        // pillager as its target and hurts it within one tick.
        Horse horse = TestHost.spawn(EntityType.f_20457_, level, 4, 0, 1);
        ItemStack blade = hold(p, TelveNixMod.YANYUE_DAO.get(), 1);
        use(p, azhi);
        assertTrue(azhi.isGuanGongMode());
        assertEquals(0, blade.m_41613_());
        assertSame(horse, azhi.m_20202_());
        assertTrue(azhi.m_6844_(EquipmentSlot.MAINHAND).m_150930_(TelveNixMod.YANYUE_DAO.get()));
        assertEquals(100.0F, azhi.m_21223_());
        assertTrue(said(p, "阿梓已成为关公"));
        Pillager enemy = TestHost.spawn(EntityType.f_20513_, level, 3, 0, 2);
        TestHost.ticks(level, 1);
        assertSame(enemy, azhi.m_5448_());
        assertTrue(enemy.m_21223_() < 24.0F);

        // Leaving Guan Gong mode takes the m_20260_(true) flag and Items.f_41852_ in hand. The
        // Azhi dismounts, the blade returns to the owner's inventory and max health becomes 80.
        p.m_20260_(true);
        hold(p, Items.f_41852_, 1);
        use(p, azhi);
        assertFalse(azhi.isGuanGongMode());
        assertFalse(azhi.m_20159_());
        assertTrue(azhi.m_6844_(EquipmentSlot.MAINHAND).m_41619_());
        assertTrue(p.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(TelveNixMod.YANYUE_DAO.get())));
        assertEquals(80.0F, azhi.m_21233_());
        assertTrue(said(p, "阿梓已退出关公模式"));
    }

    /**
     * The owner's gold and nuggets are refused once the Azhi is tame and at the health it spawned
     * with, and a stranger's nuggets and blade are refused too. The last block tries three wrong
     * exits from Guan Gong mode: a stranger with the exit item, the owner holding nuggets, and the
     * owner without the flag. None of them ends the mode.
     */
    @Test
    void azhiRefusesStrangersAndWrongExits() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        ServerPlayer stranger = TestHost.player(level);
        AzhiEntity azhi = azhi(level, p);
        ItemStack gold = hold(p, Items.f_42417_, 1);
        use(p, azhi);
        assertEquals(1, gold.m_41613_());
        ItemStack nuggets = hold(p, Items.f_42587_, 1);
        use(p, azhi);
        assertEquals(1, nuggets.m_41613_());
        azhi.m_21153_(50.0F);
        ItemStack strangerNuggets = hold(stranger, Items.f_42587_, 1);
        use(stranger, azhi);
        assertEquals(50.0F, azhi.m_21223_());
        assertEquals(1, strangerNuggets.m_41613_());
        ItemStack strangerBlade = hold(stranger, TelveNixMod.YANYUE_DAO.get(), 1);
        use(stranger, azhi);
        assertFalse(azhi.isGuanGongMode());
        assertEquals(1, strangerBlade.m_41613_());

        hold(p, TelveNixMod.YANYUE_DAO.get(), 1);
        use(p, azhi);
        stranger.m_20260_(true);
        hold(stranger, Items.f_41852_, 1);
        use(stranger, azhi);
        hold(p, Items.f_42587_, 1);
        p.m_20260_(true);
        use(p, azhi);
        hold(p, Items.f_41852_, 1);
        p.m_20260_(false);
        use(p, azhi);
        assertTrue(azhi.isGuanGongMode());
    }

    /**
     * The kill made before the blade does not bring the count to twenty: 19 kills after the blade
     * are not enough, and the 20th starts Wu Sheng with 120 max health and attack 12. A second
     * blade is refused and health is unchanged. Owner and both modes survive reload, and leaving
     * Guan Gong mode also ends Wu Sheng and restores 80 max health.
     */
    @Test
    void azhiWuShengAfterTwentyKillsAndSaveLoad() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        AzhiEntity azhi = azhi(level, p);
        killedBy(azhi);
        hold(p, TelveNixMod.YANYUE_DAO.get(), 1);
        use(p, azhi);
        for (int i = 0; i < 19; i++) {
            killedBy(azhi);
        }
        assertFalse(azhi.isWuShengMode());
        killedBy(azhi);
        assertTrue(azhi.isWuShengMode());
        assertEquals(120.0F, azhi.m_21233_());
        assertEquals(12.0, azhi.m_21133_(Attributes.f_22281_));
        assertTrue(said(p, "阿梓进化为武圣"));
        ItemStack second = hold(p, TelveNixMod.YANYUE_DAO.get(), 1);
        use(p, azhi);
        assertEquals(1, second.m_41613_());
        assertEquals(120.0F, azhi.m_21233_());

        AzhiEntity copy = reload(azhi, ModEntities.AZHI.get(), tag -> { });
        assertEquals(p.m_20148_(), copy.m_21805_());
        assertSame(p, copy.getOwner());
        assertTrue(copy.isGuanGongMode());
        assertTrue(copy.isWuShengMode());

        p.m_20260_(true);
        hold(p, Items.f_41852_, 1);
        use(p, copy);
        assertFalse(copy.isWuShengMode());
        assertEquals(80.0F, copy.m_21233_());
    }

    /**
     * A spawner spawn at ORIGIN brings the pack to 3 to 5 dogs in all. With the player at
     * (1.5,0,1.0), the first dog targets the player and hurts them within one tick.
     */
    @Test
    void J43_fuzhouWildDog() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        p.m_6034_(1.5, 0, 1.0);
        FuzhouWildDogEntity dog = ModEntities.FUZHOU_WILD_DOG.get().m_262496_(level, ORIGIN, MobSpawnType.SPAWNER);
        int count = TestHost.all(level, FuzhouWildDogEntity.class).size();
        assertTrue(count >= 3 && count <= 5, "dogs: " + count);
        TestHost.ticks(level, 1);
        assertSame(p, dog.m_5448_());
        assertTrue(p.m_21223_() < p.m_21233_());
    }

    /**
     * Over seeds 0 to 14 the spawner adds 2, 3 or 4 extra dogs, and each of those counts occurs.
     * Spawn-egg and natural spawns add none, so those two spawns leave exactly two dogs.
     */
    @Test
    void fuzhouCompanionsOnlyFromSpawner() {
        Set<Integer> extras = new HashSet<>();
        for (long seed = 0; seed < 15; seed++) {
            ServerLevel level = TestHost.level();
            level.f_46441_.m_188584_(seed);
            ModEntities.FUZHOU_WILD_DOG.get().m_262496_(level, ORIGIN, MobSpawnType.SPAWNER);
            extras.add(TestHost.all(level, FuzhouWildDogEntity.class).size() - 1);
        }
        assertEquals(Set.of(2, 3, 4), extras);
        ServerLevel level = TestHost.level();
        ModEntities.FUZHOU_WILD_DOG.get().m_262496_(level, ORIGIN, MobSpawnType.SPAWN_EGG);
        ModEntities.FUZHOU_WILD_DOG.get().m_262496_(level, ORIGIN, MobSpawnType.NATURAL);
        assertEquals(2, TestHost.all(level, FuzhouWildDogEntity.class).size());
    }
}
