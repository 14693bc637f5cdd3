/*
 * Checks the xuan value rules on a test server and client. The rules covered are: clamping the
 * value to 0..20, how often dog hits are refused while XUANMU gear is worn, the pause after a dog
 * hit, BULAI soaking damage, when the XUAN_BU key press is accepted and what worn Curios items
 * change, log-in keeping a non-empty value, and a reinforcement thug sparing its owner. The
 * private helpers hold the repeated setup: refusedOf400 samples hit refusals, helmet builds an
 * enchanted head item, and assertXuanBuWearing checks one Curios item on a fresh player.
 */
package com.telvenix.telvenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvenix.telvenix.capability.IXuanValue;
import com.telvenix.telvenix.entity.FuzhouWildDogEntity;
import com.telvenix.telvenix.entity.HuayaEliteThugEntity;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.Curios;

class XuanValueRulesTest {
    /**
     * Counts how many of 400 dog hits leave a full value of 20 untouched. Before every hit the
     * value, the player's health (set from m_21233_) and f_19802_ are reset, so each trial starts
     * from the same state.
     */
    private static int refusedOf400(ServerPlayer player, FuzhouWildDogEntity dog) {
        IXuanValue xuan = TestHost.xuan(player);
        int refused = 0;
        for (int i = 0; i < 400; i++) {
            xuan.setValue(20);
            player.m_21153_(player.m_21233_());
            player.f_19802_ = 0;
            dog.m_7327_(player);
            refused += xuan.getValue() == 20 ? 1 : 0;
        }
        return refused;
    }

    /**
     * Head item carrying XUANMU at the given level; the tests below use levels 3 and 10.
     */
    private static ItemStack helmet(int xuanmuLevel) {
        ItemStack helmet = new ItemStack(Items.f_42468_);
        helmet.m_41663_(ModEnchantments.XUANMU.get(), xuanmuLevel);
        return helmet;
    }

    /**
     * Relies on a new player starting at the full 20, as the owner check in the last test shows,
     * because a press below 20 is refused. The expected value is what remains after the press; for
     * example, LONG_DAN takes 20 down to 8.
     */
    private static void assertXuanBuWearing(Item worn, String slot, int duration, int value) {
        ServerPlayer player = TestHost.player(TestHost.level());
        TestHost.client(player);
        assertTrue(Curios.equip(player, slot, new ItemStack(worn)));
        XuanValueJobsTest.pressXuanBuKey();
        assertEquals(duration, player.m_21124_(ModEffects.XUAN_BU.get()).m_19557_());
        assertEquals(value, TestHost.xuan(player).getValue());
    }

    @Test
    void xuanValueClampsAndRefuses() {
        IXuanValue xuan = TestHost.xuan(TestHost.player(TestHost.level()));
        // Values clamp into 0..20: setting 25 gives 20, adding 9 to 15 stops at 20, and both
        // adding -40 and setting -3 land on 0.
        xuan.setValue(25);
        assertEquals(20, xuan.getValue());
        assertTrue(xuan.isFull());
        // A consume larger than the current value fails and takes nothing, so 21 from 20 leaves
        // 20, and 1 from 0 returns false.
        assertFalse(xuan.consumeValue(21));
        assertEquals(20, xuan.getValue());
        assertTrue(xuan.consumeValue(5));
        assertEquals(15, xuan.getValue());
        xuan.addValue(9);
        assertEquals(20, xuan.getValue());
        xuan.addValue(-40);
        assertEquals(0, xuan.getValue());
        assertTrue(xuan.isEmpty());
        xuan.setValue(-3);
        assertEquals(0, xuan.getValue());
        assertFalse(xuan.consumeValue(1));
    }

    @Test
    void xuanmuProtectionRoll() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        FuzhouWildDogEntity dog = XuanValueJobsTest.mob(level);
        // With nothing worn, none of the 400 hits is refused.
        assertEquals(0, refusedOf400(player, dog));

        assertTrue(Curios.equip(player, "head", new ItemStack(TelveNixMod.XUANMU_GLASSES.get())));
        int glasses = refusedOf400(player, dog);
        // The open bounds sit around 80, which is 20% of 400, with 24 of slack each way for the
        // random rolls.
        assertTrue(glasses > 55 && glasses < 105, "glasses refused " + glasses);
        // Unequipped so that the next item is measured on its own.
        Curios.unequip(player, "head");

        assertTrue(Curios.equip(player, "head", new ItemStack(TelveNixMod.XUANMU_OPTIC_IMPLANT.get())));
        int implant = refusedOf400(player, dog);
        // The bounds sit around 120, which is 30% of 400; a XUANMU III helmet is checked against
        // the same window.
        assertTrue(implant > 95 && implant < 145, "implant refused " + implant);
        Curios.unequip(player, "head");

        player.m_8061_(EquipmentSlot.HEAD, helmet(3));
        int helmet = refusedOf400(player, dog);
        assertTrue(helmet > 95 && helmet < 145, "XUANMU III refused " + helmet);
        player.m_8061_(EquipmentSlot.HEAD, helmet(10));
        // XUANMU X refuses all 400 hits, while the same head item without the enchantment refuses
        // none.
        assertEquals(400, refusedOf400(player, dog));
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        assertEquals(0, refusedOf400(player, dog));
    }

    @Test
    void stoodOnHeadCooldownAndEmptyHits() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        IXuanValue xuan = TestHost.xuan(player);
        FuzhouWildDogEntity dog = XuanValueJobsTest.mob(level);
        // The first hit at value 2 starts the pause. Chat is counted only after that hit, so the
        // final check sees only messages from later hits.
        xuan.setValue(2);
        dog.m_7327_(player);
        int messages = player.chat.size();
        xuan.setValue(10);
        player.f_19802_ = 0;
        dog.m_7327_(player);
        // Inside the pause, a hit leaves 10 untouched even with f_19802_ reset.
        assertEquals(10, xuan.getValue());

        // Over 59 ticks the value rises from 10 to 12, and a hit at that point still does nothing.
        // One more tick ends the 60-tick pause, and the next hit lowers 12 to 10.
        TestHost.ticks(level, 59);
        assertEquals(12, xuan.getValue());
        dog.m_7327_(player);
        assertEquals(12, xuan.getValue());
        TestHost.ticks(level, 1);
        player.f_19802_ = 0;
        dog.m_7327_(player);
        assertEquals(10, xuan.getValue());

        // A hit at 0 changes nothing, adds no STOOD_ON_HEAD effect and sends no chat message.
        xuan.setValue(0);
        player.f_19802_ = 0;
        dog.m_7327_(player);
        assertEquals(0, xuan.getValue());
        assertFalse(player.m_21023_(ModEffects.STOOD_ON_HEAD.get()));
        assertEquals(messages, player.chat.size());
    }

    @Test
    void bulaiAbsorbsMobDamage() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        IXuanValue xuan = TestHost.xuan(player);
        FuzhouWildDogEntity dog = XuanValueJobsTest.mob(level);
        player.m_7292_(new MobEffectInstance(ModEffects.BULAI.get(), 600, 0));
        float health = player.m_21223_();
        // With BULAI on, damage from the dog goes to the value first: 10 soaks the whole 7.5,
        // leaving 3 with health unchanged.
        xuan.setValue(10);
        player.m_6469_(player.m_269291_().m_269333_(dog), 7.5F);
        assertEquals(3, xuan.getValue());
        assertEquals(health, player.m_21223_());

        // At 5 only 5 is soaked and the remaining 2.5 reaches health; emptying the value this way
        // gives no STOOD_ON_HEAD.
        xuan.setValue(5);
        player.f_19802_ = 0;
        player.m_6469_(player.m_269291_().m_269333_(dog), 7.5F);
        assertEquals(0, xuan.getValue());
        assertEquals(health - 2.5F, player.m_21223_());
        assertFalse(player.m_21023_(ModEffects.STOOD_ON_HEAD.get()));
    }

    @Test
    void xuanBuRefusedUnlessFullAndWornItemsChangeIt() {
        ServerPlayer player = TestHost.player(TestHost.level());
        LocalPlayer client = TestHost.client(player);
        // At 19 the key press is refused: no XUAN_BU is applied, the value stays 19 and BULAI is
        // kept.
        TestHost.xuan(player).setValue(19);
        player.m_7292_(new MobEffectInstance(ModEffects.BULAI.get(), 600, 0));
        XuanValueJobsTest.pressXuanBuKey();
        assertFalse(player.m_21023_(ModEffects.XUAN_BU.get()));
        assertEquals(19, TestHost.xuan(player).getValue());
        assertTrue(player.m_21023_(ModEffects.BULAI.get()));

        // A XUAN_BU effect already on the client player blocks the press, even at a full 20.
        client.m_7292_(new MobEffectInstance(ModEffects.XUAN_BU.get(), 100, 0));
        TestHost.xuan(player).setValue(20);
        XuanValueJobsTest.pressXuanBuKey();
        assertFalse(player.m_21023_(ModEffects.XUAN_BU.get()));

        // Each worn item sets the effect length and what is left of 20: LONG_DAN gives 600 ticks
        // and leaves 8, GOU_DAN gives 600 and leaves 6, and XUANMU_PERFORMER in the back slot
        // gives 800 and leaves 4.
        assertXuanBuWearing(TelveNixMod.LONG_DAN.get(), "charm", 600, 8);
        assertXuanBuWearing(TelveNixMod.GOU_DAN.get(), "charm", 600, 6);
        assertXuanBuWearing(TelveNixMod.XUANMU_PERFORMER.get(), "back", 800, 4);
    }

    @Test
    void logInRefillsOnlyAnEmptyValue() {
        ServerPlayer player = new ServerPlayer(TestHost.level(), "RulesLogIn");
        LocalPlayer client = TestHost.client(player);
        // A non-empty value of 5 survives placeNewPlayer, and the client copy shows the same 5.
        TestHost.xuan(player).setValue(5);
        TestHost.server().m_6846_().placeNewPlayer(player);
        assertEquals(5, TestHost.xuan(player).getValue());
        assertEquals(5, TestHost.xuan(client).getValue());
    }

    @Test
    void reinforcementNeverHurtsOrTargetsItsOwner() {
        ServerLevel level = TestHost.level();
        ServerPlayer owner = TestHost.player(level);
        ServerPlayer other = TestHost.player(level);
        HuayaEliteThugEntity thug = ModEntities.HUAYA_ELITE_THUG.get().m_20615_(level);
        thug.m_7678_(1, 0, 0, 0, 0);
        // The owner link is the owner's m_20148_ value, stored under ReinforcementOwner in the
        // thug's persistent data.
        thug.getPersistentData().m_128362_("ReinforcementOwner", owner.m_20148_());
        assertTrue(level.m_7967_(thug));

        float health = owner.m_21223_();
        // Against its owner the thug's hit returns false, health and the full 20 stay unchanged,
        // and setting the owner as target leaves no target.
        assertFalse(thug.m_7327_(owner));
        assertEquals(health, owner.m_21223_());
        assertEquals(20, TestHost.xuan(owner).getValue());
        thug.m_6710_(owner);
        assertNull(thug.m_5448_());

        // Any other player is hit and can be targeted normally.
        assertTrue(thug.m_7327_(other));
        assertTrue(other.m_21223_() < health);
        thug.m_6710_(other);
        assertSame(other, thug.m_5448_());
    }
}
