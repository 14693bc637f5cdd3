/*
 * Tests the mod's worn items. The Curios-slot items are the hextech speed piece, the Negev item,
 * the shares certificate, and the optic implant and glasses. The file also covers full armour sets
 * that give an effect in water, QiuBo reinforcement spawning a HuayaEliteThug, the sole patch that
 * reflects hits from two mob types, and the lining smithing and removal recipes with their JEI
 * layouts. Helpers equip armour, make lined stacks by setting the LINING_TAG boolean, post
 * AnvilUpdateEvent on the Forge bus, and damage the player from a chosen attacker. Each test then
 * asserts player state, event output or recipe results on the shared TestHost level.
 */
package com.telvenix.telvenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvenix.telvenix.entity.FuzhouWildDogEntity;
import com.telvenix.telvenix.entity.HuayaEliteThugEntity;
import com.telvenix.telvenix.item.QiuBoLiningSmithingRecipe;
import com.telvenix.telvenix.item.RemoveQiuBoLiningRecipe;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.library.load.PluginLoader;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

class WornItemJobsTest {
    /**
     * This is the tag key the lining recipes read and write. Taking it from
     * QiuBoLiningSmithingRecipe keeps the test's lined stacks in step with what the recipe checks.
     */
    private static final String LINING = QiuBoLiningSmithingRecipe.LINING_TAG;

    /**
     * Puts a new one-item stack from each supplier into the four armour slots, replacing anything
     * already worn there.
     */
    private static void wear(LivingEntity entity, Supplier<Item> h, Supplier<Item> c, Supplier<Item> l, Supplier<Item> f) {
        entity.m_8061_(EquipmentSlot.HEAD, new ItemStack(h.get()));
        entity.m_8061_(EquipmentSlot.CHEST, new ItemStack(c.get()));
        entity.m_8061_(EquipmentSlot.LEGS, new ItemStack(l.get()));
        entity.m_8061_(EquipmentSlot.FEET, new ItemStack(f.get()));
    }

    private static void wearQiuBo(LivingEntity entity) {
        wear(entity, TelveNixMod.QIU_BO_HELMET, TelveNixMod.QIU_BO_CHESTPLATE, TelveNixMod.QIU_BO_LEGGINGS, TelveNixMod.QIU_BO_BOOTS);
    }

    /**
     * Marks any item as lined, not only armour. Negative cases depend on this, for example a lined
     * stick-type item that the removal recipe must still refuse.
     */
    private static ItemStack lined(Item item) {
        ItemStack stack = new ItemStack(item);
        stack.m_41784_().m_128379_(LINING, true);
        return stack;
    }

    /**
     * Posts the event with an empty name and a base cost of 0, then returns the same object. Tests
     * read the handler-set output, cost and material cost from it, and an empty output counts as
     * refused.
     */
    private static AnvilUpdateEvent anvil(ItemStack left, ItemStack right, ServerPlayer player) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, "", 0, player);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * Sets f_19802_ to 0 before dealing 1.0 damage from the attacker. The cooldown test calls this
     * again and again in quick succession and expects each call to count as a new hit.
     */
    private static void hitBy(LivingEntity attacker, ServerPlayer player) {
        player.f_19802_ = 0;
        player.m_6469_(player.m_269291_().m_269333_(attacker), 1.0F);
    }

    private static List<HuayaEliteThugEntity> thugs(ServerLevel level) {
        return TestHost.all(level, HuayaEliteThugEntity.class);
    }

    /**
     * The hextech piece in the body slot is checked for its speed bonus and for when it adds xuan
     * value. The value must be 10 after 39 ticks and 11 after the 40th, so one gain lands on that
     * tick. The 0.14 speed while worn drops back to 0.1 one tick after the piece is removed.
     */
    @Test
    void J15_hextechSpeed() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        assertTrue(Curios.equip(player, "body", new ItemStack(TelveNixMod.HEXTECH_XUANMU_SPEED.get())));
        TestHost.xuan(player).setValue(10);
        player.m_6858_(true);
        TestHost.ticks(level, 39);
        assertEquals(0.14, player.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(10, TestHost.xuan(player).getValue());
        level.tickAll();
        assertEquals(11, TestHost.xuan(player).getValue());
        Curios.unequip(player, "body");
        level.tickAll();
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-9);
    }

    /**
     * Arrow hits give xuan value only while the Negev item is in the back slot. Even then, an
     * arrow that hits its own shooter gives nothing. Each arrow is created with the player as its
     * owner, so the gain is credited to that player.
     */
    @Test
    void J16_negevProjectileHit() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        Villager target = TestHost.spawn(EntityType.f_20492_, level, 3, 0, 0);
        TestHost.xuan(player).setValue(10);
        new Arrow(level, player).hit(new EntityHitResult(target));
        assertEquals(10, TestHost.xuan(player).getValue());
        assertTrue(Curios.equip(player, "back", new ItemStack(TelveNixMod.NEGEV_XUANMU.get())));
        new Arrow(level, player).hit(new EntityHitResult(target));
        assertEquals(11, TestHost.xuan(player).getValue());
        new Arrow(level, player).hit(new EntityHitResult(player));
        assertEquals(11, TestHost.xuan(player).getValue());
    }

    /**
     * Before the certificate is equipped, the offer adds nothing to the player's main inventory
     * list. Afterwards each of the 12 trades must raise the number of filled slots by exactly one.
     * Every reward therefore lands in a new slot instead of merging, and the last loop caps each
     * stack at 2, or at 1 for Items.f_42415_.
     */
    @Test
    void J17_sharesCertificateTrades() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        Villager villager = TestHost.spawn(EntityType.f_20492_, level, 1, 0, 0);
        villager.m_7189_(player);
        MerchantOffer offer = new MerchantOffer(new ItemStack(Items.f_42616_), new ItemStack(Items.f_42398_), 12, 1, 0.05F);
        villager.m_6996_(offer);
        assertTrue(player.m_150109_().f_35974_.stream().allMatch(ItemStack::m_41619_));
        assertTrue(Curios.equip(player, "charm", new ItemStack(TelveNixMod.HUAYA_SHARES_CERTIFICATE.get())));
        for (int i = 1; i <= 12; i++) {
            villager.m_6996_(offer);
            assertEquals(i, player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).count());
        }
        // Rewards must come from exactly these three item kinds: none outside the set, and each
        // kind seen at least once across the 12 trades.
        Set<Item> kinds = player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).map(ItemStack::m_41720_).collect(Collectors.toSet());
        assertEquals(Set.of(Items.f_42417_, Items.f_42616_, Items.f_42415_), kinds);
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_()) {
                assertTrue(stack.m_41613_() <= (stack.m_150930_(Items.f_42415_) ? 1 : 2));
            }
        }
    }

    /**
     * After 300 ticks with the implant in the head slot, the player must have MobEffects.f_19611_
     * with more than 200 ticks remaining. A second head-slot context (index 1) then refuses
     * another implant while one is worn. After a swap to glasses, the same context refuses another
     * pair of glasses.
     */
    @Test
    void J18_opticImplantAndEyewear() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        ItemStack implant = new ItemStack(TelveNixMod.XUANMU_OPTIC_IMPLANT.get());
        assertTrue(Curios.equip(player, "head", implant));
        TestHost.ticks(level, 300);
        assertTrue(player.m_21124_(MobEffects.f_19611_).m_19557_() > 200);
        SlotContext other = new SlotContext("head", player, 1);
        assertFalse(((ICurioItem) implant.m_41720_()).canEquip(other, new ItemStack(implant.m_41720_())));
        Curios.unequip(player, "head");
        ItemStack glasses = new ItemStack(TelveNixMod.XUANMU_GLASSES.get());
        assertTrue(Curios.equip(player, "head", glasses));
        assertFalse(((ICurioItem) glasses.m_41720_()).canEquip(other, new ItemStack(glasses.m_41720_())));
    }

    /**
     * The refusal is only between copies of the same item. Glasses worn in the head slot still
     * allow the implant, and an implant worn there still allows glasses, both at slot index 0.
     */
    @Test
    void xuanmuEyewearRefusesOnlyItsOwnKind() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        Item glasses = TelveNixMod.XUANMU_GLASSES.get();
        Item implant = TelveNixMod.XUANMU_OPTIC_IMPLANT.get();
        SlotContext slot = new SlotContext("head", player, 0);
        assertTrue(((ICurioItem) glasses).canEquip(slot, new ItemStack(glasses)));
        Curios.equip(player, "head", new ItemStack(glasses));
        assertTrue(((ICurioItem) implant).canEquip(slot, new ItemStack(implant)));
        Curios.unequip(player, "head");
        Curios.equip(player, "head", new ItemStack(implant));
        assertTrue(((ICurioItem) glasses).canEquip(slot, new ItemStack(glasses)));
    }

    /**
     * Fills head, chest, legs and feet from armour in that order, so the array needs at least four
     * entries. It places water at the player's block only when asked, runs one level tick, and
     * reports whether MobEffects.f_19593_ is present.
     */
    private static boolean dolphin(boolean water, ItemStack... armour) {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < 4; i++) {
            player.m_8061_(slots[i], armour[i]);
        }
        if (water) {
            level.m_7731_(player.m_20183_(), Blocks.f_49990_.m_49966_(), 3);
        }
        level.tickAll();
        return player.m_21023_(MobEffects.f_19593_);
    }

    /**
     * Supplies the three fixed QiuBo pieces so callers can vary only the feet slot. uniform below
     * does the same for the uniform set.
     */
    private static ItemStack[] qiuBo(ItemStack feet) {
        return new ItemStack[] {new ItemStack(TelveNixMod.QIU_BO_HELMET.get()), new ItemStack(TelveNixMod.QIU_BO_CHESTPLATE.get()),
                new ItemStack(TelveNixMod.QIU_BO_LEGGINGS.get()), feet};
    }

    private static ItemStack[] uniform(ItemStack feet) {
        return new ItemStack[] {new ItemStack(TelveNixMod.SHILIUZHONG_UNIFORM_HELMET.get()), new ItemStack(TelveNixMod.SHILIUZHONG_UNIFORM_CHESTPLATE.get()),
                new ItemStack(TelveNixMod.SHILIUZHONG_UNIFORM_LEGGINGS.get()), feet};
    }

    @Test
    void J19_setsInWaterGiveDolphinsGrace() {
        assertTrue(dolphin(true, uniform(new ItemStack(TelveNixMod.SHILIUZHONG_UNIFORM_BOOTS.get()))));
        assertTrue(dolphin(true, qiuBo(new ItemStack(TelveNixMod.QIU_BO_BOOTS.get()))));
        // Vanilla boots carrying the lining tag stand in for QiuBo boots in the set check.
        assertTrue(dolphin(true, qiuBo(lined(Items.f_42471_))));
    }

    /**
     * Covers each way the effect can be withheld. It is withheld out of water, with unlined
     * vanilla boots, and with a mixed set, because QiuBo boots under uniform pieces do not
     * complete the uniform set.
     */
    @Test
    void dolphinsGraceNeedsWaterAndAFullSet() {
        assertFalse(dolphin(false, uniform(new ItemStack(TelveNixMod.SHILIUZHONG_UNIFORM_BOOTS.get()))));
        assertFalse(dolphin(false, qiuBo(new ItemStack(TelveNixMod.QIU_BO_BOOTS.get()))));
        assertFalse(dolphin(true, qiuBo(new ItemStack(Items.f_42471_))));
        assertFalse(dolphin(true, uniform(new ItemStack(TelveNixMod.QIU_BO_BOOTS.get()))));
    }

    /**
     * A dog at x 20 hits a player wearing the full QiuBo set. One tick later there is exactly one
     * thug, and it targets the dog. Setting its target to the player is overridden back to the
     * dog, and its own attack on the player returns false and leaves health unchanged. Counting
     * the first tick, the thug is still present after 1 + 5999 = 6000 ticks. The next tick removes
     * it and sends a final chat line.
     */
    @Test
    void J20_qiuBoReinforcement() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        wearQiuBo(player);
        FuzhouWildDogEntity dog = ModEntities.FUZHOU_WILD_DOG.get().m_20615_(level);
        dog.m_7678_(20, 0, 0, 0, 0);
        hitBy(dog, player);
        level.tickAll();
        assertEquals(1, thugs(level).size());
        HuayaEliteThugEntity thug = thugs(level).get(0);
        assertSame(dog, thug.m_5448_());
        thug.m_6710_(player);
        assertSame(dog, thug.m_5448_());
        float health = player.m_21223_();
        assertFalse(player.m_6469_(player.m_269291_().m_269333_(thug), 5.0F));
        assertEquals(health, player.m_21223_());
        TestHost.ticks(level, 5999);
        assertEquals(1, thugs(level).size());
        level.tickAll();
        assertTrue(thugs(level).isEmpty());
        assertEquals("§7华亚援军已撤离", player.chat.get(player.chat.size() - 1).getString());
    }

    /**
     * There is only one thug at a time: a second hit 100 ticks after the first spawns nothing new.
     * The first thug is present for 1 + 100 + 1 + 5898 = 6000 ticks. On tick 6001 the last hit's
     * tick removes it without spawning another, and the replacement appears only on the tick after
     * that.
     */
    @Test
    void reinforcementCooldownAndOneAtATime() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        wearQiuBo(player);
        FuzhouWildDogEntity dog = ModEntities.FUZHOU_WILD_DOG.get().m_20615_(level);
        dog.m_7678_(20, 0, 0, 0, 0);
        hitBy(dog, player);
        level.tickAll();
        HuayaEliteThugEntity first = thugs(level).get(0);
        first.m_7678_(40, 0, 0, 0, 0);
        TestHost.ticks(level, 100);
        hitBy(dog, player);
        level.tickAll();
        assertEquals(List.of(first), thugs(level));
        first.m_7678_(1, 0, 0, 0, 0);
        TestHost.ticks(level, 5898);
        hitBy(dog, player);
        level.tickAll();
        assertTrue(thugs(level).isEmpty());
        level.tickAll();
        assertEquals(1, thugs(level).size());
    }

    /**
     * Left boots plus the SOLE item give the same boots with "telvenix:has_sole", at cost 5 and
     * material cost 1. Both mob types, spawned at x 3 and z 4, lose 4 health when they hit the
     * wearer. Their motion is set to (0.9, 0.3, 1.2): the horizontal parts have the 3:4 ratio of
     * that spawn offset and a length of 1.5 (0.6 × 1.5 and 0.8 × 1.5).
     */
    @Test
    void J21_solePatchReflectsCanineHits() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        AnvilUpdateEvent event = anvil(new ItemStack(Items.f_42471_), new ItemStack(TelveNixMod.SOLE.get()), player);
        ItemStack boots = event.getOutput();
        assertTrue(boots.m_150930_(Items.f_42471_) && boots.m_41783_().m_128471_("telvenix:has_sole"));
        assertEquals(5, event.getCost());
        assertEquals(1, event.getMaterialCost());
        player.m_8061_(EquipmentSlot.FEET, boots);
        for (EntityType<? extends Mob> type : List.of(ModEntities.FUZHOU_WILD_DOG.get(), ModEntities.SHILIUZHONG_DRAGON.get())) {
            Mob attacker = TestHost.spawn(type, level, 3, 0, 4);
            float health = attacker.m_21223_();
            hitBy(attacker, player);
            assertEquals(health - 4.0F, attacker.m_21223_(), 1e-6);
            Vec3 push = attacker.m_20184_();
            assertEquals(0.9, push.f_82479_, 1e-9);
            assertEquals(0.3, push.f_82480_, 1e-9);
            assertEquals(1.2, push.f_82481_, 1e-9);
        }
    }

    /**
     * The anvil refuses three inputs: a non-sole right item, Items.f_42473_ as the left item, and
     * an empty left stack. Unpatched boots reflect nothing. A soled Items.f_42467_ result is worn,
     * yet a HUAYA_THUG's hit leaves the thug at full health, so the reflection is limited to the
     * two types checked above.
     */
    @Test
    void anvilRefusalsAndReflectOnlyWithSoleAgainstCanines() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        ItemStack sole = new ItemStack(TelveNixMod.SOLE.get());
        assertTrue(anvil(new ItemStack(Items.f_42471_), new ItemStack(Items.f_42398_), player).getOutput().m_41619_());
        assertTrue(anvil(new ItemStack(Items.f_42473_), sole, player).getOutput().m_41619_());
        assertTrue(anvil(ItemStack.f_41583_, sole, player).getOutput().m_41619_());
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
        Mob dog = TestHost.spawn(ModEntities.FUZHOU_WILD_DOG.get(), level, 3, 0, 4);
        hitBy(dog, player);
        assertEquals(dog.m_21233_(), dog.m_21223_());
        player.m_8061_(EquipmentSlot.FEET, anvil(new ItemStack(Items.f_42467_), sole, player).getOutput());
        Mob thug = TestHost.spawn(ModEntities.HUAYA_THUG.get(), level, 3, 0, 4);
        hitBy(thug, player);
        assertEquals(thug.m_21233_(), thug.m_21223_());
    }

    /**
     * For each QiuBo piece, the server's recipe manager must pick the lining recipe from a
     * smithing container. Slot 0 is left empty, vanilla boots tagged "keep" go in slot 1 and the
     * piece in slot 2. orElseThrow fails the test if nothing matches. The lined boots then go in
     * the centre of a 3x3 grid with the shears in slot 0, and the removal recipe must drop the
     * lining key while keeping "keep".
     */
    @Test
    void J22_liningRecipesFromTheServer() {
        ServerLevel level = TestHost.level();
        RecipeManager recipes = TestHost.server().m_129894_();
        List<Item> pieces = List.of(TelveNixMod.QIU_BO_HELMET.get(), TelveNixMod.QIU_BO_CHESTPLATE.get(),
                TelveNixMod.QIU_BO_LEGGINGS.get(), TelveNixMod.QIU_BO_BOOTS.get());
        for (Item piece : pieces) {
            SimpleContainer smithing = new SimpleContainer(3);
            ItemStack base = new ItemStack(Items.f_42471_);
            base.m_41784_().m_128379_("keep", true);
            smithing.m_6836_(1, base);
            smithing.m_6836_(2, new ItemStack(piece));
            QiuBoLiningSmithingRecipe lining = recipes.m_44015_(RecipeType.f_44113_, smithing, level)
                    .map(QiuBoLiningSmithingRecipe.class::cast).orElseThrow();
            ItemStack linedBoots = lining.m_5874_(smithing, TestHost.server().m_206579_());
            assertTrue(linedBoots.m_150930_(Items.f_42471_) && linedBoots.m_41783_().m_128471_(LINING));
            assertTrue(linedBoots.m_41783_().m_128471_("keep"));

            TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
            grid.m_6836_(0, new ItemStack(Items.f_42574_));
            grid.m_6836_(4, linedBoots);
            RemoveQiuBoLiningRecipe remove = recipes.m_44015_(RecipeType.f_44107_, grid, level)
                    .map(RemoveQiuBoLiningRecipe.class::cast).orElseThrow();
            ItemStack back = remove.m_5874_(grid, TestHost.server().m_206579_());
            assertTrue(back.m_150930_(Items.f_42471_) && back.m_41783_().m_128471_("keep") && !back.m_41783_().m_128441_(LINING));
        }
    }

    /**
     * The smithing lining recipe must not match any of these pairs: a non-armour base, a base
     * already lined, an addition that is not a QiuBo piece, an empty base, and an empty addition.
     * Slot 0 stays empty in every case.
     */
    @Test
    void smithingLiningRefusals() {
        ServerLevel level = TestHost.level();
        QiuBoLiningSmithingRecipe recipe = QiuBoLiningSmithingRecipe.INSTANCE;
        ItemStack piece = new ItemStack(TelveNixMod.QIU_BO_HELMET.get());
        ItemStack[][] refused = {
                {new ItemStack(Items.f_42398_), piece},
                {lined(Items.f_42473_), piece},
                {new ItemStack(Items.f_42473_), new ItemStack(Items.f_42468_)},
                {ItemStack.f_41583_, piece},
                {new ItemStack(Items.f_42473_), ItemStack.f_41583_}};
        for (ItemStack[] pair : refused) {
            SimpleContainer smithing = new SimpleContainer(3);
            smithing.m_6836_(1, pair[0]);
            smithing.m_6836_(2, pair[1]);
            assertFalse(recipe.m_5818_(smithing, level));
        }
    }

    /**
     * The removal recipe must not match any of the refused layouts, whose stacks sit on every
     * second slot of a 3x3 grid. These are two shears, two lined armours, an extra unlined item, a
     * lined non-armour item, unlined armour, no shears, and an empty grid. The matching case uses
     * a 2x1 grid.
     */
    @Test
    void removeLiningMatchesExactlyShearsAndOneLinedArmour() {
        ServerLevel level = TestHost.level();
        RemoveQiuBoLiningRecipe recipe = RemoveQiuBoLiningRecipe.INSTANCE;
        ItemStack shears = new ItemStack(Items.f_42574_);
        ItemStack taggedStick = lined(Items.f_42398_);
        ItemStack[][] refused = {
                {shears, shears, lined(Items.f_42473_)},
                {shears, lined(Items.f_42473_), lined(Items.f_42471_)},
                {shears, lined(Items.f_42473_), new ItemStack(Items.f_42398_)},
                {shears, taggedStick},
                {shears, new ItemStack(Items.f_42473_)},
                {lined(Items.f_42473_)},
                {}};
        for (ItemStack[] stacks : refused) {
            TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
            for (int i = 0; i < stacks.length; i++) {
                grid.m_6836_(i * 2, stacks[i]);
            }
            assertFalse(recipe.m_5818_(grid, level));
        }
        ItemStack enchanted = lined(Items.f_42473_);
        enchanted.m_41784_().m_128379_("keep", true);
        TransientCraftingContainer grid = new TransientCraftingContainer(2, 1);
        grid.m_6836_(0, enchanted);
        grid.m_6836_(1, shears);
        assertTrue(recipe.m_5818_(grid, level));
        ItemStack result = recipe.m_5874_(grid, TestHost.server().m_206579_());
        assertTrue(result.m_41783_().m_128471_("keep") && !result.m_41783_().m_128441_(LINING));
        // The lined input still has its tag after assembly, so the result is built from a copy and
        // the grid's stack is left as it was.
        assertTrue(enchanted.m_41783_().m_128471_(LINING));
        grid.m_6836_(0, lined(Items.f_42473_));
        // Armour whose only tag was the lining key comes back with a null tag, so the removal does
        // not leave an empty compound behind.
        assertNull(recipe.m_5874_(grid, TestHost.server().m_206579_()).m_41783_());
        // m_8004_ refuses 1x1 and accepts both 2x1 and 1x2, which matches the two stacks the
        // recipe needs.
        assertFalse(recipe.m_8004_(1, 1));
        assertTrue(recipe.m_8004_(2, 1) && recipe.m_8004_(1, 2));
    }

    /**
     * The JEI plugin must be registered as telvenix:jei_plugin. In the smithing layout the
     * template slot is empty and the base slot includes vanilla and mod armour but not
     * Items.f_42398_. The addition slot lists the four QiuBo pieces in helmet-to-boots order, and
     * the output shows a lined Items.f_42473_. The removal layout is one slot wide and two high,
     * with the shears first. Its second slot sits at (0, 18), one 18-pixel row below, and accepts
     * only stacks that pass isLinedArmor.
     */
    @Test
    void J23_jeiLayouts() {
        TestHost.server();
        assertTrue(PluginLoader.PLUGINS.containsKey(new ResourceLocation("telvenix", "jei_plugin")));
        RecipeManager recipes = TestHost.server().m_129894_();
        QiuBoLiningSmithingRecipe lining = (QiuBoLiningSmithingRecipe) recipes.m_44043_(new ResourceLocation("telvenix", "qiubo_suit_lining")).orElseThrow();
        List<PluginLoader.Slot> smithing = PluginLoader.layOutSmithing(lining);
        assertTrue(smithing.get(0).stacks().isEmpty());
        List<Item> bases = smithing.get(1).stacks().stream().map(ItemStack::m_41720_).toList();
        assertTrue(bases.containsAll(List.of(Items.f_42471_, Items.f_42473_, TelveNixMod.QIU_BO_BOOTS.get(), TelveNixMod.SHILIUZHONG_UNIFORM_HELMET.get())));
        assertFalse(bases.contains(Items.f_42398_));
        assertEquals(List.of(TelveNixMod.QIU_BO_HELMET.get(), TelveNixMod.QIU_BO_CHESTPLATE.get(), TelveNixMod.QIU_BO_LEGGINGS.get(), TelveNixMod.QIU_BO_BOOTS.get()),
                smithing.get(2).stacks().stream().map(ItemStack::m_41720_).toList());
        ItemStack shown = smithing.get(3).stacks().get(0);
        assertTrue(shown.m_150930_(Items.f_42473_) && shown.m_41783_().m_128471_(LINING));

        RemoveQiuBoLiningRecipe remove = (RemoveQiuBoLiningRecipe) recipes.m_44043_(new ResourceLocation("telvenix", "remove_qiubo_lining")).orElseThrow();
        PluginLoader.Layout crafting = PluginLoader.layOutCrafting(remove);
        assertEquals(1, crafting.width());
        assertEquals(2, crafting.height());
        List<PluginLoader.Slot> slots = crafting.slots();
        assertEquals(3, slots.size());
        assertTrue(slots.get(0).stacks().get(0).m_150930_(Items.f_42574_));
        assertEquals(0, slots.get(1).x());
        assertEquals(18, slots.get(1).y());
        assertTrue(slots.get(1).stacks().stream().allMatch(RemoveQiuBoLiningRecipe::isLinedArmor));
        assertEquals(RecipeIngredientRole.OUTPUT, slots.get(2).role());
        assertTrue(slots.get(2).stacks().get(0).m_150930_(Items.f_42473_));
    }
}
