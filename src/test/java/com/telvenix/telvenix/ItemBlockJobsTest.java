/*
 * Exercises the mod's items and blocks through the calls that play makes: item use in the air, use
 * on a block's top face, block clicks, melee hits and entity interactions. All of it runs on
 * TestHost levels and players whose chat, sounds, drops and cooldowns the tests read back. The
 * Huaya tower is followed through its steps: a structure placed by bounding box, keys that open
 * only their own floor's door, and challenge blocks that spawn mobs tagged with floor and
 * challenger UUID in persistent data. Killing those mobs pays one key per challenger. Other tests
 * cover the dog whistle, Fu Yun Suo, Xun Long Chi, dishes, discs, mint and the pee pool.
 */
package com.telvenix.telvenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvenix.telvenix.block.MintCropBlock;
import com.telvenix.telvenix.entity.LiYunEntity;
import com.telvenix.telvenix.entity.ShiliuzhongDragonEntity;
import com.telvenix.telvenix.entity.XuanDogEntity;

import java.util.List;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ItemBlockJobsTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * Structure key under which tests place the tower, so the tower checks see a tower inside the
     * given bounding box.
     */
    private static final ResourceKey<Structure> TOWER =
            ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("telvenix", "huaya_tower"));
    /**
     * One challenge block per floor, read at index floor - 1 by startChallenge.
     */
    private static final List<Supplier<Block>> CHALLENGES = List.of(ModBlocks.HUAYA_CHALLENGE_BLOCK_1::get,
            ModBlocks.HUAYA_CHALLENGE_BLOCK_2::get, ModBlocks.HUAYA_CHALLENGE_BLOCK_3::get,
            ModBlocks.HUAYA_CHALLENGE_BLOCK_4::get, ModBlocks.HUAYA_CHALLENGE_BLOCK_5::get);

    private static ItemStack hold(Player p, Item item) {
        ItemStack stack = new ItemStack(item);
        p.m_21008_(HAND, stack);
        return stack;
    }

    /**
     * Goes through the held stack's own use with the player's level, as an air click would.
     */
    private static void use(Player p) {
        p.m_21120_(HAND).m_41682_(p.m_9236_(), p, HAND);
    }

    /**
     * Aims at the top face's centre, (x+0.5, y+1, z+0.5), where J26 expects a released Li Yun:
     * (5,3,7) gives (5.5,4,7.5).
     */
    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
    }

    private static InteractionResult useOn(Player p, BlockPos pos) {
        return p.m_21120_(HAND).m_41661_(new UseOnContext(p, HAND, hit(pos)));
    }

    /**
     * Calls the current block state's use directly, so doors, challenge blocks and the pee pool
     * are tested without any item use in between.
     */
    private static InteractionResult click(Player p, BlockPos pos) {
        Level level = p.m_9236_();
        return level.m_8055_(pos).m_60664_(level, p, HAND, hit(pos));
    }

    private static void set(Level level, BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    /**
     * Joins every chat line with newlines, so one contains check covers the whole history and a
     * failure message shows all of it.
     */
    private static String chat(Player p) {
        return p.chat.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    /**
     * Sums across every f_35974_ stack of the item, so a reward split over slots still counts in
     * full.
     */
    private static int carried(Player p, Item item) {
        return p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    /**
     * Spawns at (3,0,0) already owned, skipping the taming roll; the whistle test relies on that x
     * of 3.0.
     */
    private static XuanDogEntity dog(ServerLevel level, ServerPlayer owner) {
        XuanDogEntity dog = TestHost.spawn(ModEntities.XUAN_DOG.get(), level, 3, 0, 0);
        dog.m_21828_(owner);
        return dog;
    }

    /**
     * Returns the health lost to one attack. f_19802_ is zeroed first so that each call measures a
     * full hit; J24 hits the same pillager several times and expects 1.0 each time.
     */
    private static float damage(ServerPlayer p, LivingEntity target) {
        float before = target.m_21223_();
        target.f_19802_ = 0;
        p.m_5706_(target);
        return before - target.m_21223_();
    }

    /**
     * Keeps living mobs tagged with this floor and this challenger. The presence check comes
     * before the UUID read, so mobs without the tag drop out.
     */
    private static List<Mob> challengeMobs(ServerLevel level, Player challenger, int floor) {
        return TestHost.all(level, Mob.class).stream().filter(m -> !m.m_21224_()
                && m.getPersistentData().m_128451_("HuayaChallengeFloor") == floor
                && m.getPersistentData().m_128403_("HuayaChallengerUUID")
                && m.getPersistentData().m_128342_("HuayaChallengerUUID").equals(challenger.m_20148_())).toList();
    }

    /**
     * Damage credited to the player, so each death counts towards that challenger's floor.
     */
    private static void kill(Player by, List<Mob> mobs) {
        mobs.forEach(m -> m.m_6469_(by.m_269291_().m_269075_(by), 1.0E6F));
    }

    /**
     * Expects CONSUME from the click; the spawned mobs are then found by their tags rather than by
     * position.
     */
    private static List<Mob> startChallenge(ServerPlayer p, int floor, BlockPos pos) {
        set(p.m_9236_(), pos, CHALLENGES.get(floor - 1).get());
        assertEquals(InteractionResult.CONSUME, click(p, pos));
        return challengeMobs((ServerLevel) p.m_9236_(), p, floor);
    }

    /**
     * The dog-beating stick does 4 to a horse with no effect. To a wolf it does 4, adds the effect
     * at amplifier 1 and sets x speed to 1.2. To the dragon it does 1 with a 60-tick effect, and
     * to a pillager 1 with no fangs. The netherite stick does 6 to a horse and calls two fangs on
     * a pillager, one at its x of -2 owned by the player. The sole sword does 4 to both dog kinds
     * and 1 to a horse. The Yanyue Dao does 1 on foot and 7 while riding.
     */
    @Test
    void J24_dogSticksAndSwords() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        Pillager pillager = TestHost.spawn(EntityType.f_20513_, level, -2, 0, 0);
        Supplier<Horse> horse = () -> TestHost.spawn(EntityType.f_20457_, level, 0, 0, 2);
        hold(player, TelveNixMod.DOG_BEATING_STICK.get());
        Horse h1 = horse.get();
        assertEquals(4.0F, damage(player, h1), 1e-4);
        assertNull(h1.m_21124_(MobEffects.f_19597_));
        Wolf wolf = TestHost.spawn(EntityType.f_20499_, level, 2, 0, 0);
        assertEquals(4.0F, damage(player, wolf), 1e-4);
        assertEquals(1, wolf.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(1.2, wolf.m_20184_().f_82479_, 1e-6);
        ShiliuzhongDragonEntity dragon = TestHost.spawn(ModEntities.SHILIUZHONG_DRAGON.get(), level, 0, 0, -2);
        assertEquals(1.0F, damage(player, dragon), 1e-4);
        assertEquals(60, dragon.m_21124_(MobEffects.f_19597_).m_19557_());
        assertEquals(1.0F, damage(player, pillager), 1e-4);
        assertTrue(TestHost.all(level, EvokerFangs.class).isEmpty());

        hold(player, TelveNixMod.NETHERITE_DOG_BEATING_STICK.get());
        assertEquals(6.0F, damage(player, horse.get()), 1e-4);
        assertEquals(1.0F, damage(player, pillager), 1e-4);
        assertEquals(2, TestHost.all(level, EvokerFangs.class).size());
        assertTrue(TestHost.all(level, EvokerFangs.class).stream().anyMatch(f -> f.m_20185_() == -2.0 && f.m_19749_() == player));

        hold(player, TelveNixMod.SOLE_SWORD.get());
        assertEquals(4.0F, damage(player, TestHost.spawn(EntityType.f_20499_, level, 2, 0, 0)), 1e-4);
        assertEquals(4.0F, damage(player, TestHost.spawn(ModEntities.FUZHOU_WILD_DOG.get(), level, 2, 0, 0)), 1e-4);
        assertEquals(1.0F, damage(player, horse.get()), 1e-4);

        hold(player, TelveNixMod.YANYUE_DAO.get());
        assertEquals(1.0F, damage(player, pillager), 1e-4);
        player.m_20329_(horse.get());
        assertEquals(7.0F, damage(player, pillager), 1e-4);
    }

    /**
     * Interacting binds the whistle by storing the dog's UUID under BoundDogUUID. Using it moves
     * the dog from (40,0,30) to the owner's exact spot and yaw, posts the message and starts a
     * cooldown.
     */
    @Test
    void J25_dogWhistleBringsYourDog() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        XuanDogEntity dog = dog(level, player);
        dog.m_7678_(40, 0, 30, 0, 0);
        player.m_7678_(5, 0, 6, 90, 0);
        ItemStack whistle = hold(player, TelveNixMod.DOG_WHISTLE.get());
        player.m_36157_(dog, HAND);
        assertEquals(dog.m_20148_(), whistle.m_41783_().m_128342_("BoundDogUUID"));
        use(player);
        assertEquals(new Vec3(5, 0, 6), dog.m_20182_());
        assertEquals(90.0F, dog.m_146908_());
        assertTrue(chat(player).contains("已传送到身边"));
        assertTrue(player.m_36335_().m_41519_(whistle.m_41720_()));
    }

    /**
     * An unbound whistle only posts a message, and touching another player's dog does not bind it.
     * A bound dog that has been removed is reported missing. A dog given to someone else is
     * reported as no longer yours and stays at x 3.0; the binding is cleared and no cooldown
     * starts.
     */
    @Test
    void dogWhistleRefusesUnboundLostAndForeignDogs() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        ServerPlayer other = TestHost.player(level);
        ItemStack whistle = hold(player, TelveNixMod.DOG_WHISTLE.get());
        use(player);
        assertTrue(chat(player).contains("狗哨未绑定"));
        player.m_36157_(dog(level, other), HAND);
        assertFalse(whistle.m_41782_());

        XuanDogEntity lost = dog(level, player);
        player.m_36157_(lost, HAND);
        lost.m_146870_();
        use(player);
        assertTrue(chat(player).contains("不在这个维度或已死亡"));

        XuanDogEntity given = dog(level, player);
        player.m_36157_(given, HAND);
        given.m_21828_(other);
        use(player);
        assertTrue(chat(player).contains("已不再属于你"));
        assertEquals(3.0, given.m_20185_());
        assertFalse(whistle.m_41783_().m_128403_("BoundDogUUID"));
        assertFalse(player.m_36335_().m_41519_(whistle.m_41720_()));
    }

    /**
     * A rescued Li Yun at dialogue stage 3 is taken into the item, which records HasLiYun. Using
     * it on (5,3,7) succeeds and places Li Yun on that block's top centre with rescue state and
     * stage kept, and the item's tag is removed. Capturing again and using it in the air places Li
     * Yun at (0.5,1,2.5).
     */
    @Test
    void J26_fuYunSuoCapturesAndReleasesLiYun() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        LiYunEntity liYun = TestHost.spawn(ModEntities.LI_YUN.get(), level, 2, 0, 0);
        liYun.setRescued(true);
        liYun.setDialogueStage(3);
        ItemStack suo = hold(player, TelveNixMod.FU_YUN_SUO.get());
        player.m_36157_(liYun, HAND);
        assertTrue(liYun.m_213877_());
        assertTrue(suo.m_41783_().m_128471_("HasLiYun"));
        assertEquals(InteractionResult.SUCCESS, useOn(player, new BlockPos(5, 3, 7)));
        LiYunEntity released = TestHost.all(level, LiYunEntity.class).get(0);
        assertEquals(new Vec3(5.5, 4, 7.5), released.m_20182_());
        assertTrue(released.isRescued());
        assertEquals(3, released.getDialogueStage());
        assertFalse(suo.m_41782_());

        player.m_36157_(released, HAND);
        use(player);
        LiYunEntity ahead = TestHost.all(level, LiYunEntity.class).get(0);
        assertEquals(new Vec3(0.5, 1, 2.5), ahead.m_20182_());
    }

    /**
     * An unrescued Li Yun is not captured and leaves the item without a tag. An empty item passes
     * on a block, and in the air it adds no second Li Yun.
     */
    @Test
    void fuYunSuoRefusesUnrescuedLiYunAndEmptyRelease() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        LiYunEntity liYun = TestHost.spawn(ModEntities.LI_YUN.get(), level, 2, 0, 0);
        ItemStack suo = hold(player, TelveNixMod.FU_YUN_SUO.get());
        player.m_36157_(liYun, HAND);
        assertFalse(liYun.m_213877_());
        assertFalse(suo.m_41782_());
        assertEquals(InteractionResult.PASS, useOn(player, new BlockPos(5, 3, 7)));
        use(player);
        assertEquals(1, TestHost.all(level, LiYunEntity.class).size());
    }

    /**
     * The floor-3 key opens the floor-3 door by a block click and the floor-5 key opens the
     * floor-5 door by use on the block. Both return CONSUME, leave m_60795_ true at the door and
     * use up the key.
     */
    @Test
    void J27_huayaKeyOpensItsFloorsDoor() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        BlockPos door = new BlockPos(1, 0, 1);
        set(level, door, ModBlocks.HUAYA_BLAST_DOOR_3.get());
        ItemStack key = hold(player, TelveNixMod.HUAYA_KEY_3.get());
        assertEquals(InteractionResult.CONSUME, click(player, door));
        assertTrue(level.m_8055_(door).m_60795_());
        assertTrue(key.m_41619_());
        set(level, door, ModBlocks.HUAYA_BLAST_DOOR_5.get());
        key = hold(player, TelveNixMod.HUAYA_KEY_5.get());
        assertEquals(InteractionResult.CONSUME, useOn(player, door));
        assertTrue(level.m_8055_(door).m_60795_());
        assertTrue(key.m_41619_());
    }

    /**
     * A floor-2 key on the floor-4 door fails from both directions, keeps the door and the key,
     * and names floor 4 in chat. An empty hand fails with the need-key-4 message. With f_35937_
     * set, the right key opens the door and is kept.
     */
    @Test
    void huayaKeyRefusedOnOtherFloorsAndEmptyHand() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        BlockPos door = new BlockPos(1, 0, 1);
        BlockState door4 = ModBlocks.HUAYA_BLAST_DOOR_4.get().m_49966_();
        level.m_7731_(door, door4, 3);
        ItemStack key = hold(player, TelveNixMod.HUAYA_KEY_2.get());
        assertEquals(InteractionResult.FAIL, click(player, door));
        assertEquals(InteractionResult.FAIL, useOn(player, door));
        assertSame(door4, level.m_8055_(door));
        assertEquals(1, key.m_41613_());
        assertTrue(chat(player).contains("不对应第4层"));
        player.m_21008_(HAND, ItemStack.f_41583_);
        assertEquals(InteractionResult.FAIL, click(player, door));
        assertTrue(chat(player).contains("需要第4层钥匙"));
        player.m_150110_().f_35937_ = true;
        key = hold(player, TelveNixMod.HUAYA_KEY_4.get());
        click(player, door);
        assertTrue(level.m_8055_(door).m_60795_());
        assertEquals(1, key.m_41613_());
    }

    /**
     * Floors 1 to 5 sit 20 blocks apart. Each click removes the block, spawns that floor's roster
     * aimed at the player, and for floors 1 to 4 a full clear puts the next floor's key in the
     * inventory.
     */
    @Test
    void J28_challengeFloorsSpawnMobsAndRewardKeys() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        ServerPlayer onlooker = TestHost.player(level);
        List<String> rosters = List.of("{huaya_thug=5}", "{huaya_elite_thug=3, huaya_thug=3}",
                "{changwei=1, huaya_elite_thug=2}", "{huaya_counter_terrorism_guard=5}", "{qiu_bo=1}");
        List<Supplier<Item>> keys = List.of(TelveNixMod.HUAYA_KEY_2::get, TelveNixMod.HUAYA_KEY_3::get,
                TelveNixMod.HUAYA_KEY_4::get, TelveNixMod.HUAYA_KEY_5::get);
        for (int floor = 1; floor <= 5; floor++) {
            BlockPos pos = new BlockPos(floor * 20, 0, 0);
            List<Mob> mobs = startChallenge(player, floor, pos);
            assertTrue(level.m_8055_(pos).m_60795_());
            // The TreeMap sorts entity paths, so toString lists them in the same order as the
            // roster strings.
            assertEquals(rosters.get(floor - 1), mobs.stream().collect(Collectors.groupingBy(
                    m -> ForgeRegistries.ENTITY_TYPES.getKey(m.m_6095_()).m_135815_(), TreeMap::new, Collectors.counting())).toString());
            mobs.forEach(m -> assertSame(player, m.m_5448_()));
            if (floor < 5) {
                kill(player, mobs);
                assertEquals(1, carried(player, keys.get(floor - 1).get()), "key after floor " + floor);
            }
        }
        Mob qiuBo = challengeMobs(level, player, 5).get(0);
        // the host's die() would also mark QiuBo beaten for every other test in this JVM
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(qiuBo, player.m_269291_().m_269075_(player)));
        // QiuBo's death is announced to another player by name, and the inventory still holds just
        // four non-empty stacks.
        assertTrue(chat(onlooker).contains(player.m_6302_()));
        assertEquals(4, player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).count());
    }

    /**
     * Floor 2 has six mobs, so five kills give no key and the sixth gives KEY_3. Filling b's 36
     * slots leaves no room, so b's floor-1 key is dropped into the level instead of carried. When
     * a finishes floor 1 after floor 2, no KEY_2 is carried or dropped for a.
     */
    @Test
    void challengeTrackerCountsEachPlayersKillsAndRewardsOnce() {
        ServerLevel level = TestHost.level();
        ServerPlayer a = TestHost.player(level);
        ServerPlayer b = TestHost.player(level);
        List<Mob> firstFloor = startChallenge(a, 1, new BlockPos(0, 0, 0));
        List<Mob> secondFloor = startChallenge(a, 2, new BlockPos(20, 0, 0));
        List<Mob> bMobs = startChallenge(b, 1, new BlockPos(40, 0, 0));
        for (int i = 0; i < 36; i++) {
            b.m_150109_().m_36054_(new ItemStack(Items.f_42399_));
        }
        kill(a, secondFloor.subList(0, 5));
        kill(b, bMobs);
        assertEquals(0, carried(a, TelveNixMod.HUAYA_KEY_3.get()));
        assertEquals(1, TestHost.dropped(level, TelveNixMod.HUAYA_KEY_2.get()));
        kill(a, secondFloor.subList(5, 6));
        assertEquals(1, carried(a, TelveNixMod.HUAYA_KEY_3.get()));
        kill(a, firstFloor);
        assertEquals(1, carried(a, TelveNixMod.HUAYA_KEY_3.get()));
        assertEquals(0, carried(a, TelveNixMod.HUAYA_KEY_2.get()));
        assertEquals(1, TestHost.dropped(level, TelveNixMod.HUAYA_KEY_2.get()));
    }

    /**
     * The medal turns on summit mode, is consumed, gives the Xuan Feng Che record and grants an
     * advancement. The card then turns on Last Xuan mode, is consumed and grants its own
     * advancement.
     */
    @Test
    void J29_medalAndCardUpgradeYourDog() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        XuanDogEntity dog = dog(level, player);
        ItemStack medal = hold(player, TelveNixMod.S6_DENG_DING_MEDAL.get());
        player.m_36157_(dog, HAND);
        assertTrue(dog.isSummitMode());
        assertTrue(medal.m_41619_());
        assertEquals(1, carried(player, TelveNixMod.XUAN_FENG_CHE_RECORD.get()));
        assertTrue(TestHost.advanced(player, "ok_shi_qian"));
        ItemStack card = hold(player, TelveNixMod.LAST_XUAN_CARD.get());
        player.m_36157_(dog, HAND);
        assertTrue(dog.isLastXuanMode());
        assertTrue(card.m_41619_());
        assertTrue(TestHost.advanced(player, "qing_chun_jie_shu"));
    }

    /**
     * The card is refused before summit mode, and the medal on another player's dog. A repeat
     * medal or card on one's own dog is refused too. The final counts show that only the two
     * accepted uses took an item.
     */
    @Test
    void medalAndCardRefusals() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        XuanDogEntity mine = dog(level, player);
        XuanDogEntity theirs = dog(level, TestHost.player(level));
        ItemStack card = hold(player, TelveNixMod.LAST_XUAN_CARD.get());
        player.m_36157_(mine, HAND);
        assertTrue(chat(player).contains("只有登顶炫狗才能使用改名卡"));
        assertFalse(mine.isLastXuanMode());
        ItemStack medal = hold(player, TelveNixMod.S6_DENG_DING_MEDAL.get());
        player.m_36157_(theirs, HAND);
        assertTrue(chat(player).contains("这只能属于你的炫狗才能使用"));
        assertFalse(theirs.isSummitMode());
        player.m_36157_(mine, HAND);
        ItemStack second = hold(player, TelveNixMod.S6_DENG_DING_MEDAL.get());
        player.m_36157_(mine, HAND);
        assertTrue(chat(player).contains("已经登顶了"));
        player.m_21008_(HAND, card);
        player.m_36157_(theirs, HAND);
        assertFalse(theirs.isLastXuanMode());
        player.m_36157_(mine, HAND);
        ItemStack secondCard = hold(player, TelveNixMod.LAST_XUAN_CARD.get());
        player.m_36157_(mine, HAND);
        assertTrue(chat(player).contains("已经是Last炫模式了"));
        assertEquals(List.of(0, 1, 0, 1), List.of(medal.m_41613_(), second.m_41613_(), card.m_41613_(), secondCard.m_41613_()));
    }

    /**
     * The distance is measured in 3D from the player to (800,0,0) and cut to a whole number. From
     * (0,64,0) that is √(800²+64²) ≈ 802.56, so 802. From (790,64,0) it is √(10²+64²) ≈ 64.78, so
     * 64, which counts as close by. From (-1000,64,0), about 1801 away, the item shows no
     * response.
     */
    @Test
    void J30_xunLongChiFindsTheNearestTower() {
        ServerLevel end = TestHost.level(Level.f_46430_);
        end.placeStructure(TOWER, new BoundingBox(800, 60, 0, 815, 120, 15));
        ServerPlayer far = TestHost.player(end);
        far.m_7678_(0, 64, 0, 0, 0);
        hold(far, TelveNixMod.XUN_LONG_CHI.get());
        use(far);
        String said = chat(far);
        assertTrue(said.contains("X=800 Y=0 Z=0"), said);
        assertTrue(said.contains("802 米"), said);
        assertTrue(said.contains("指向了"), said);
        ServerPlayer near = TestHost.player(end);
        near.m_7678_(790, 64, 0, 0, 0);
        hold(near, TelveNixMod.XUN_LONG_CHI.get());
        use(near);
        assertTrue(chat(near).contains("64 米") && chat(near).contains("就在附近"), chat(near));
        ServerPlayer lost = TestHost.player(end);
        lost.m_7678_(-1000, 64, 0, 0, 0);
        hold(lost, TelveNixMod.XUN_LONG_CHI.get());
        use(lost);
        assertTrue(chat(lost).contains("没有反应"), chat(lost));
    }

    /**
     * Outside the End the item refuses and starts no cooldown. In the End a use adds chat, and
     * further uses add nothing for the next 99 ticks. At the 100th tick the item works again.
     */
    @Test
    void xunLongChiRefusedOutsideTheEndAndOnCooldown() {
        ServerPlayer outside = TestHost.player(TestHost.level(Level.f_46429_));
        Item chi = hold(outside, TelveNixMod.XUN_LONG_CHI.get()).m_41720_();
        use(outside);
        assertTrue(chat(outside).contains("只能在末地使用"));
        assertFalse(outside.m_36335_().m_41519_(chi));
        ServerLevel end = TestHost.level(Level.f_46430_);
        end.placeStructure(TOWER, new BoundingBox(0, 60, 0, 15, 120, 15));
        ServerPlayer player = TestHost.player(end);
        hold(player, chi);
        use(player);
        int lines = player.chat.size();
        use(player);
        assertEquals(lines, player.chat.size());
        TestHost.ticks(end, 99);
        use(player);
        assertEquals(lines, player.chat.size());
        TestHost.ticks(end, 1);
        use(player);
        assertTrue(player.chat.size() > lines);
    }

    /**
     * At yaw 0 the look vector is +z, so a tower at z 800 is straight ahead. Yaw 450 wraps to 90,
     * which reports the tower on the left.
     */
    @Test
    void xunLongChiDirectionFollowsFacing() {
        ServerLevel end = TestHost.level(Level.f_46430_);
        end.placeStructure(TOWER, new BoundingBox(0, 60, 800, 15, 120, 815));
        ServerPlayer player = TestHost.player(end);
        player.m_7678_(0, 64, 0, 0, 0);
        assertEquals(1.0, player.m_20154_().f_82481_, 1e-9);
        hold(player, TelveNixMod.XUN_LONG_CHI.get());
        use(player);
        assertTrue(chat(player).contains("指向了正前方"), chat(player));
        ServerPlayer turned = TestHost.player(end);
        turned.m_146922_(450.0F);
        hold(turned, TelveNixMod.XUN_LONG_CHI.get());
        use(turned);
        assertTrue(chat(turned).contains("指向了左方"), chat(turned));
    }

    /**
     * Each of ten bags is used up and gives exactly three books of Items.f_42690_. Each book
     * stores one enchantment for which m_6589_ is false, at a level from 1 to that enchantment's
     * m_6586_.
     */
    @Test
    void J31_yuHanBagGivesThreeNonCurseBooks() {
        ServerLevel level = TestHost.level();
        for (int bag = 0; bag < 10; bag++) {
            ServerPlayer player = TestHost.player(level);
            ItemStack stack = hold(player, TelveNixMod.YUHAN_BAG.get());
            use(player);
            assertTrue(stack.m_41619_());
            List<ItemStack> books = player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42690_)).toList();
            assertEquals(3, books.size());
            for (ItemStack book : books) {
                CompoundTag stored = book.m_41783_().m_128469_("StoredEnchantments");
                int found = 0;
                for (Enchantment e : ForgeRegistries.ENCHANTMENTS.getValues()) {
                    String id = ForgeRegistries.ENCHANTMENTS.getKey(e).toString();
                    if (stored.m_128441_(id)) {
                        found++;
                        assertFalse(e.m_6589_(), id);
                        assertTrue(stored.m_128451_(id) >= 1 && stored.m_128451_(id) <= e.m_6586_());
                    }
                }
                assertEquals(1, found);
            }
        }
    }

    /**
     * The potion is consumed and the dog's ambient sound call then plays nothing. Using
     * Items.f_42455_ on it leaves Items.f_42446_ in hand and brings the sound back.
     */
    @Test
    void J32_muteDogPotionAndMilk() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        XuanDogEntity dog = dog(level, player);
        ItemStack potion = hold(player, TelveNixMod.MUTE_DOG_POTION.get());
        player.m_36157_(dog, HAND);
        assertTrue(potion.m_41619_());
        dog.m_8032_();
        assertFalse(level.sounds.contains(ModSounds.XUAN_DOG_AMBIENT.get()));
        hold(player, Items.f_42455_);
        player.m_36157_(dog, HAND);
        assertTrue(player.m_21120_(HAND).m_150930_(Items.f_42446_));
        dog.m_8032_();
        assertTrue(level.sounds.contains(ModSounds.XUAN_DOG_AMBIENT.get()));
    }

    /**
     * The potion does nothing on another player's dog. On one's own dog it works once, and a
     * repeat is refused with the already-muted message. Of the two potions, only one is spent.
     */
    @Test
    void muteDogPotionOnlyForYourUnmutedDog() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        XuanDogEntity theirs = dog(level, TestHost.player(level));
        ItemStack potion = new ItemStack(TelveNixMod.MUTE_DOG_POTION.get(), 2);
        player.m_21008_(HAND, potion);
        player.m_36157_(theirs, HAND);
        assertFalse(theirs.isMuted());
        XuanDogEntity mine = dog(level, player);
        player.m_36157_(mine, HAND);
        player.m_36157_(mine, HAND);
        assertTrue(chat(player).contains("已经被哑了"));
        assertEquals(1, potion.m_41613_());
    }

    @Test
    void J33_dishesAndDiscs() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        record Dish(Supplier<Item> item, Supplier<MobEffect> effect, int ticks, boolean bowl) {}
        List<Dish> dishes = List.of(
                new Dish(TelveNixMod.TANGYUAN::get, ModEffects.BULAI::get, 1200, true),
                new Dish(TelveNixMod.DOG_MEAT_TANGYUAN::get, ModEffects.BULAI::get, 3600, true),
                new Dish(TelveNixMod.XUANMAI_TANGYUAN::get, ModEffects.BULAI::get, 600, true),
                new Dish(TelveNixMod.XUANMA_FRIED_RICE::get, () -> MobEffects.f_19596_, 3600, true),
                new Dish(TelveNixMod.LIYUN_THICK_SOUP::get, () -> MobEffects.f_19606_, 2400, true),
                new Dish(TelveNixMod.YUNYU_OYAKODON::get, () -> MobEffects.f_19600_, 2400, true),
                new Dish(TelveNixMod.PAN_FRIED_XUANDOG_STEAK::get, () -> MobEffects.f_19605_, 1200, false),
                new Dish(TelveNixMod.DEEP_SEA_YUZI_SKEWER::get, () -> MobEffects.f_19608_, 3600, false));
        for (Dish dish : dishes) {
            // Clears the dish's effect first, so the duration read afterwards comes from this dish
            // alone and not from an earlier one with the same effect.
            player.m_21195_(dish.effect().get());
            hold(player, dish.item().get());
            player.m_6672_(HAND);
            player.m_8095_();
            assertEquals(dish.ticks(), player.m_21124_(dish.effect().get()).m_19557_(), dish.item().get().toString());
            // The bowl flag says whether Items.f_42399_ is left in hand after eating.
            assertEquals(dish.bowl(), player.m_21120_(HAND).m_150930_(Items.f_42399_));
        }
        assertSame(ModSounds.XUAN_FENG_CHE.get(), ((RecordItem) TelveNixMod.XUAN_FENG_CHE_RECORD.get()).m_43051_());
        assertSame(ModSounds.DA_HUO_JI.get(), ((RecordItem) TelveNixMod.DA_HUO_JI_RECORD.get()).m_43051_());
    }

    /**
     * Seeds planted at (0,1,0) grow one age per random tick: ages 0 to 4 are seen before each of
     * five ticks, and the fifth tick leaves it at 4. Breaking it at age 4 drops 3 or 4 mint and 2
     * seeds.
     */
    @Test
    void J34_mintGrowsAndDropsWhenRipe() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        BlockPos pos = new BlockPos(0, 1, 0);
        ItemStack seeds = hold(player, TelveNixMod.MINT_SEEDS.get());
        useOn(player, pos);
        assertTrue(seeds.m_41619_());
        for (int age = 0; age <= 4; age++) {
            BlockState state = level.m_8055_(pos);
            assertSame(ModBlocks.MINT_CROP.get(), state.m_60734_());
            assertEquals(age, state.m_61143_(MintCropBlock.AGE));
            state.m_222972_(level, pos, level.f_46441_);
        }
        assertEquals(4, level.m_8055_(pos).m_61143_(MintCropBlock.AGE));
        assertTrue(player.f_8941_.m_9280_(pos));
        int mint = TestHost.dropped(level, TelveNixMod.MINT.get());
        assertTrue(mint == 3 || mint == 4, "mint " + mint);
        assertEquals(2, TestHost.dropped(level, TelveNixMod.MINT_SEEDS.get()));
    }

    /**
     * At age 3 breaking gives one seed and no mint.
     */
    @Test
    void unripeMintGivesOnlyItsSeed() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        BlockPos pos = new BlockPos(0, 1, 0);
        level.m_7731_(pos, ModBlocks.MINT_CROP.get().m_49966_().m_61124_(MintCropBlock.AGE, 3), 3);
        player.f_8941_.m_9280_(pos);
        assertEquals(0, TestHost.dropped(level, TelveNixMod.MINT.get()));
        assertEquals(1, TestHost.dropped(level, TelveNixMod.MINT_SEEDS.get()));
    }

    /**
     * Two clicks spawn nothing. The same player's third click spawns one dragon, removes the pool
     * and announces the summoning to other players.
     */
    @Test
    void J35_peePoolSummonsOnTheThirdClick() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        ServerPlayer onlooker = TestHost.player(level);
        BlockPos pos = new BlockPos(4, 0, 4);
        set(level, pos, ModBlocks.PEE_POOL.get());
        click(player, pos);
        click(player, pos);
        assertTrue(TestHost.all(level, ShiliuzhongDragonEntity.class).isEmpty());
        click(player, pos);
        assertEquals(1, TestHost.all(level, ShiliuzhongDragonEntity.class).size());
        assertTrue(level.m_8055_(pos).m_60795_());
        assertTrue(chat(onlooker).contains("十六中之龙降临"));
    }

    /**
     * Clicks are counted per player: a, a and then b summon nothing, and b gets a different
     * message. a's third click summons. On a new pool, a, a and b still leave one dragon, and b
     * gets another message.
     */
    @Test
    void peePoolCountsEachPlayerApart() {
        ServerLevel level = TestHost.level();
        ServerPlayer a = TestHost.player(level);
        ServerPlayer b = TestHost.player(level);
        BlockPos pos = new BlockPos(4, 0, 4);
        set(level, pos, ModBlocks.PEE_POOL.get());
        click(a, pos);
        click(a, pos);
        click(b, pos);
        assertTrue(TestHost.all(level, ShiliuzhongDragonEntity.class).isEmpty());
        assertTrue(chat(b).contains("黑色的奇怪东西"));
        click(a, pos);
        assertEquals(1, TestHost.all(level, ShiliuzhongDragonEntity.class).size());
        set(level, pos, ModBlocks.PEE_POOL.get());
        click(a, pos);
        click(a, pos);
        click(b, pos);
        assertEquals(1, TestHost.all(level, ShiliuzhongDragonEntity.class).size());
        assertTrue(chat(b).contains("一坨狗毛"));
    }

    /**
     * The tower box covers x and z 0 to 15, y 0 to 30. Placing the table inside fails, keeps the
     * item and posts a message, while placing at x 30 works. Inside, ordinary blocks cannot be
     * broken, but doors and challenge blocks can. The box edge is inclusive: an explosion at x 16
     * spares the block at x 15 and the wolf at 14.5, but breaks the block at 16 and hurts the wolf
     * at 17.5.
     */
    @Test
    void J36_huayaTowerRefusesBuildingAndBlasts() {
        ServerLevel level = TestHost.level();
        level.placeStructure(TOWER, new BoundingBox(0, 0, 0, 15, 30, 15));
        ServerPlayer player = TestHost.player(level);
        BlockPos inside = new BlockPos(5, 1, 5);
        ItemStack table = hold(player, TelveNixMod.XUANMU_OPTICIAN_TABLE_ITEM.get());
        assertEquals(InteractionResult.FAIL, useOn(player, inside));
        assertTrue(level.m_8055_(inside).m_60795_());
        assertEquals(1, table.m_41613_());
        assertTrue(chat(player).contains("禁止放置"));
        assertEquals(InteractionResult.CONSUME, useOn(player, new BlockPos(30, 1, 5)));

        set(level, inside, Blocks.f_50058_);
        set(level, inside.m_7494_(), ModBlocks.HUAYA_BLAST_DOOR_2.get());
        set(level, inside.m_7495_(), ModBlocks.HUAYA_CHALLENGE_BLOCK_1.get());
        assertFalse(player.f_8941_.m_9280_(inside));
        assertSame(Blocks.f_50058_, level.m_8055_(inside).m_60734_());
        assertTrue(chat(player).contains("禁止破坏"));
        assertTrue(player.f_8941_.m_9280_(inside.m_7494_()));
        assertTrue(player.f_8941_.m_9280_(inside.m_7495_()));

        BlockPos edgeIn = new BlockPos(15, 1, 5);
        BlockPos edgeOut = new BlockPos(16, 1, 5);
        set(level, edgeIn, Blocks.f_50058_);
        set(level, edgeOut, Blocks.f_50058_);
        Wolf wolfIn = TestHost.spawn(EntityType.f_20499_, level, 14.5, 1, 5.5);
        Wolf wolfOut = TestHost.spawn(EntityType.f_20499_, level, 17.5, 1, 5.5);
        level.m_254849_(null, 16.0, 1.5, 5.5, 3.0F, Level.ExplosionInteraction.BLOCK);
        assertSame(Blocks.f_50058_, level.m_8055_(edgeIn).m_60734_());
        assertTrue(level.m_8055_(edgeOut).m_60795_());
        assertEquals(wolfIn.m_21233_(), wolfIn.m_21223_());
        assertTrue(wolfOut.m_21223_() < wolfOut.m_21233_());
    }
}
