/*
 * Tests the per-player xuan value and what raises or lowers it. This includes persistence through
 * saving, death and respawn, the refill at login, food gains and their side effects, melee and mob
 * hits, the XuanBu key, the HUD bar, the STOOD_ON_HEAD pitch lock and item tooltips. TestHost.xuan
 * reads either the ServerPlayer or the LocalPlayer from TestHost.client. Several tests assert both
 * to show that server changes reach the client copy. Helpers act as the game would: they eat held
 * food, click the key mapping and post its key event, and collect tooltip lines from the event
 * bus.
 */
package com.telvenix.telvenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvenix.telvenix.capability.IXuanValue;
import com.telvenix.telvenix.client.ModKeyMappings;
import com.telvenix.telvenix.entity.FuzhouWildDogEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class XuanValueJobsTest {
    /**
     * Puts one of the food in the main hand, starts using it and calls m_8095_ straight away.
     * Eating effects can then be asserted without ticking the level.
     */
    static void eat(Player player, Item food) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(food));
        player.m_6672_(InteractionHand.MAIN_HAND);
        player.m_8095_();
    }

    /** A click of the XuanBu key on the client, as the host's key handling posts it. */
    static void pressXuanBuKey() {
        ModKeyMappings.enterXuanBuKey.click();
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(89, 0, 1, 0));
    }

    /**
     * Spawns the wild dog at x 10. J08 compares this distance with a second dog at x 40.
     */
    static FuzhouWildDogEntity mob(ServerLevel level) {
        return TestHost.spawn(ModEntities.FUZHOU_WILD_DOG.get(), level, 10, 0, 0);
    }

    /**
     * Starts from an empty line list and passes null for the player and the flags, so only lines
     * added by handlers on the Forge bus appear. Lines are compared as plain strings that still
     * contain their formatting codes.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, null, lines, null));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void J06_xuanValueSavedAndCopiedOnDeath() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        // The client copy reports a maximum of 20, which is also the value login refills to in
        // J07.
        assertEquals(20, TestHost.xuan(TestHost.client(player)).getMaxValue());
        TestHost.xuan(player).setValue(13);
        // A new ServerPlayer with the same profile, loaded from the old player's saved NBT, must
        // read 13. This shows the value is part of the saved data.
        ServerPlayer loaded = new ServerPlayer(level, player.m_6302_());
        loaded.m_20258_(player.m_20240_(new CompoundTag()));
        assertEquals(13, TestHost.xuan(loaded).getValue());

        // 1000 damage from this source kills the player. respawn with true is the after-death
        // path, and the value 13 must survive it.
        player.m_6469_(player.m_269291_().m_269264_(), 1000.0F);
        assertTrue(player.m_21224_());
        ServerPlayer respawned = TestHost.server().m_6846_().respawn(player, true);
        assertEquals(13, TestHost.xuan(respawned).getValue());
        // Back from the End, cloned without a death.
        assertEquals(13, TestHost.xuan(TestHost.server().m_6846_().respawn(respawned, false)).getValue());
    }

    @Test
    void J07_logInRefill() {
        // The client copy is taken before placeNewPlayer, so the later check on it shows the login
        // refill to 20 was sent to the client.
        ServerPlayer player = new ServerPlayer(TestHost.level(), "J07LogIn");
        LocalPlayer client = TestHost.client(player);
        TestHost.server().m_6846_().placeNewPlayer(player);
        assertEquals(20, TestHost.xuan(player).getValue());
        assertEquals(20, TestHost.xuan(client).getValue());
    }

    @Test
    void J08_eatingXuanFoods() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        LocalPlayer client = TestHost.client(player);
        IXuanValue xuan = TestHost.xuan(player);
        // LinkedHashMap keeps the eating order fixed. The checks after the loop depend on this:
        // the XUAN_BU duration of 100 comes from the coffee eaten last, and nothing ticks in
        // between. The value is reset to 0 before each food, so the final value equals that food's
        // gain.
        Map<Item, Integer> gains = new LinkedHashMap<>();
        gains.put(TelveNixMod.XUAN_MAI.get(), 1);
        gains.put(TelveNixMod.XUAN_MAI_S.get(), 4);
        gains.put(TelveNixMod.XUAN_MAI_BOOST.get(), 8);
        gains.put(TelveNixMod.XUANMAI_TANGYUAN.get(), 6);
        gains.put(TelveNixMod.XUAN_MAI_LIUSHEN.get(), 6);
        gains.put(TelveNixMod.XUAN_MAI_COFFEE.get(), 4);
        FuzhouWildDogEntity near = mob(level);
        FuzhouWildDogEntity far = TestHost.spawn(ModEntities.FUZHOU_WILD_DOG.get(), level, 40, 0, 0);
        near.m_6710_(player);
        far.m_6710_(player);
        for (Map.Entry<Item, Integer> food : gains.entrySet()) {
            xuan.setValue(0);
            eat(player, food.getKey());
            assertEquals(food.getValue(), xuan.getValue(), food.getKey().toString());
            assertEquals(food.getValue(), TestHost.xuan(client).getValue());
        }
        // After the foods, the dog at x 10 has lost its target but the one at x 40 still targets
        // the player. The target clearing reaches the first dog and not the second.
        assertNull(near.m_5448_());
        assertSame(player, far.m_5448_());
        assertEquals(100, player.m_21124_(ModEffects.XUAN_BU.get()).m_19557_());

        // With the value at 4 from the coffee and XUAN_BU still active, eating the +8 boost leaves
        // the value at 4.
        eat(player, TelveNixMod.XUAN_MAI_BOOST.get());
        assertEquals(4, xuan.getValue());
    }

    /**
     * A plain hit on the wolf at x 1 gives 1 point and leaves it at 7.0 health. With
     * FAN_SHOU_WEI_YUN each hit gives 2 (1 → 3). With XUAN_BU a hit gives nothing but deals 3
     * damage (7.0 → 4.0). The wolf's f_19802_ is set to 0 before each repeat so the repeated hit
     * counts.
     */
    @Test
    void J09_meleeHitGivesXuan() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        IXuanValue xuan = TestHost.xuan(player);
        xuan.setValue(0);
        Wolf wolf = TestHost.spawn(EntityType.f_20499_, level, 1, 0, 0);
        player.m_5706_(wolf);
        assertEquals(1, xuan.getValue());
        assertEquals(7.0F, wolf.m_21223_());

        player.m_7292_(new MobEffectInstance(ModEffects.FAN_SHOU_WEI_YUN.get(), 200, 0));
        wolf.f_19802_ = 0;
        player.m_5706_(wolf);
        assertEquals(3, xuan.getValue());

        player.m_7292_(new MobEffectInstance(ModEffects.XUAN_BU.get(), 200, 0));
        wolf.f_19802_ = 0;
        player.m_5706_(wolf);
        assertEquals(3, xuan.getValue());
        assertEquals(4.0F, wolf.m_21223_());
    }

    /**
     * A dog hit takes 2 from a full 20, giving 18. From 2, a hit brings the value to 0, and at 0
     * the player gets STOOD_ON_HEAD for 20 ticks, MobEffects.f_19597_ at amplifier 255,
     * MobEffects.f_19610_ for 20 ticks, and a chat line naming the dog. After 25 player ticks the
     * effect is gone and the value reads 2.
     */
    @Test
    void J10_mobHitsDrainXuan() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        IXuanValue xuan = TestHost.xuan(player);
        FuzhouWildDogEntity dog = mob(level);
        dog.m_7327_(player);
        assertEquals(18, xuan.getValue());

        xuan.setValue(2);
        player.f_19802_ = 0;
        dog.m_7327_(player);
        assertEquals(0, xuan.getValue());
        assertEquals(20, player.m_21124_(ModEffects.STOOD_ON_HEAD.get()).m_19557_());
        assertEquals(255, player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(20, player.m_21124_(MobEffects.f_19610_).m_19557_());
        assertEquals("§c你被 §6" + dog.m_5446_().getString() + " §c踩头了！",
                player.chat.get(player.chat.size() - 1).getString());

        for (int i = 0; i < 25; i++) {
            player.m_8119_();
        }
        assertFalse(player.m_21023_(ModEffects.STOOD_ON_HEAD.get()));
        assertEquals(2, xuan.getValue());
    }

    /**
     * The sound manager's lists are cleared first because they persist across tests. With BULAI
     * active for 600 ticks, one key press gives XUAN_BU for 600 ticks, removes BULAI, and sets the
     * value to 4 on both server and client. It also plays the enter sound once. The loop ticks at
     * most 601 times and stops as soon as a stop is recorded. By then the effect must be gone and
     * that same sound stopped once.
     */
    @Test
    void J11_xuanBuKey() {
        ServerPlayer player = TestHost.player(TestHost.level());
        LocalPlayer client = TestHost.client(player);
        SoundManager sounds = Minecraft.m_91087_().m_91106_();
        sounds.played.clear();
        sounds.stopped.clear();
        ResourceLocation sound = ModSounds.XUAN_BU_ENTER.get().m_11660_();
        player.m_7292_(new MobEffectInstance(ModEffects.BULAI.get(), 600, 0));

        pressXuanBuKey();
        assertEquals(600, player.m_21124_(ModEffects.XUAN_BU.get()).m_19557_());
        assertFalse(player.m_21023_(ModEffects.BULAI.get()));
        assertEquals(4, TestHost.xuan(player).getValue());
        assertEquals(4, TestHost.xuan(client).getValue());
        assertEquals(List.of(sound), sounds.played);

        for (int i = 0; i < 601 && sounds.stopped.isEmpty(); i++) {
            player.m_8119_();
        }
        assertFalse(player.m_21023_(ModEffects.XUAN_BU.get()));
        assertEquals(List.of(sound), sounds.stopped);
    }

    /**
     * A value of 7 draws ten icons with u offsets 16, 16, 16, 8 and six 0s. That is 7 = 3 × 2 + 1,
     * with two points per icon and ten icons covering the maximum of 20. Every icon uses the bar
     * texture at y 240 - 39 = 201, and rightHeight ends at 49, 10 above that 39. With
     * client.m_150110_().f_35937_ set, nothing is drawn.
     */
    @Test
    void J12_hudOverlay() {
        LocalPlayer client = TestHost.client(TestHost.player(TestHost.level()));
        TestHost.xuan(client).setValue(7);
        IGuiOverlay overlay = StandInLauncher.guiOverlays.getOverlays().get(new ResourceLocation("telvenix", "xuan_value"));
        ForgeGui gui = new ForgeGui(Minecraft.m_91087_());
        GuiGraphics graphics = new GuiGraphics();
        overlay.render(gui, graphics, 0.0F, 320, 240);
        assertEquals(10, graphics.blits.size());
        assertEquals(List.of(16F, 16F, 16F, 8F, 0F, 0F, 0F, 0F, 0F, 0F), graphics.blits.stream().map(GuiGraphics.Blit::u).toList());
        ResourceLocation texture = new ResourceLocation("telvenix", "textures/gui/xuan_value_bar.png");
        assertTrue(graphics.blits.stream().allMatch(b -> b.texture().equals(texture) && b.y() == 240 - 39));
        assertEquals(49, gui.rightHeight);

        client.m_150110_().f_35937_ = true;
        GuiGraphics creative = new GuiGraphics();
        overlay.render(new ForgeGui(Minecraft.m_91087_()), creative, 0.0F, 320, 240);
        assertTrue(creative.blits.isEmpty());
    }

    /**
     * Without the effect, one client tick leaves pitch at 10.0. With STOOD_ON_HEAD, one tick
     * forces it to 85.0.
     */
    @Test
    void J13_stoodOnHeadHoldsPitch() {
        LocalPlayer client = TestHost.client(TestHost.player(TestHost.level()));
        client.m_146926_(10.0F);
        Minecraft.m_91087_().tick();
        assertEquals(10.0F, client.m_146909_());
        client.m_7292_(new MobEffectInstance(ModEffects.STOOD_ON_HEAD.get(), 20, 0));
        Minecraft.m_91087_().tick();
        assertEquals(85.0F, client.m_146909_());
    }

    /**
     * Food tooltips state the same gains J08 checks (1, 4, 8, 4, 6 and 6), and two foods add a
     * second line. Each QiuBo piece has five lines with a shared first line. Vanilla
     * Items.f_42469_ has no lines until the "qiubo_suit_lining" boolean is set, and then it has
     * four.
     */
    @Test
    void J14_tooltips() {
        TestHost.server();
        assertEquals(List.of("§d+1 炫意值"), tooltip(new ItemStack(TelveNixMod.XUAN_MAI.get())));
        assertEquals(List.of("§d+4 炫意值"), tooltip(new ItemStack(TelveNixMod.XUAN_MAI_S.get())));
        assertEquals(List.of("§d+8 炫意值"), tooltip(new ItemStack(TelveNixMod.XUAN_MAI_BOOST.get())));
        assertEquals(List.of("§d+4 炫意值", "§6临时进入炫步 5秒"), tooltip(new ItemStack(TelveNixMod.XUAN_MAI_COFFEE.get())));
        assertEquals(List.of("§d+6 炫意值", "§a周围敌人失去索敌 5秒"), tooltip(new ItemStack(TelveNixMod.XUAN_MAI_LIUSHEN.get())));
        assertEquals(List.of("§d+6 炫意值"), tooltip(new ItemStack(TelveNixMod.XUANMAI_TANGYUAN.get())));
        for (Item piece : List.of(TelveNixMod.QIU_BO_HELMET.get(), TelveNixMod.QIU_BO_CHESTPLATE.get(),
                TelveNixMod.QIU_BO_LEGGINGS.get(), TelveNixMod.QIU_BO_BOOTS.get())) {
            List<String> lines = tooltip(new ItemStack(piece));
            assertEquals(5, lines.size());
            assertEquals("§6§l球伯西服", lines.get(0));
        }
        ItemStack lined = new ItemStack(Items.f_42469_);
        assertTrue(tooltip(lined).isEmpty());
        lined.m_41784_().m_128379_("qiubo_suit_lining", true);
        List<String> lines = tooltip(lined);
        assertEquals(4, lines.size());
        assertEquals("§6§l[球伯西服内衬]", lines.get(0));
    }
}
