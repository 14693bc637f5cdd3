/*
 * Fills the villager trade table for the XUANMU_OPTOMETRIST profession when Forge fires
 * VillagerTradesEvent, and returns at once for every other profession. Each tier from 1 to 4 gets
 * a fresh list of ItemListing lambdas, and the game calls a lambda each time it rolls an offer, so
 * every offer gets new stacks. Tiers 2 to 4 sell enchanted books of ModEnchantments.XUANMU at
 * levels 1, 2 and 3, priced at 8, 15 and 25 of f_42616_ plus one f_42517_.
 */
package com.telvenix.telvenix;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The annotation puts the static handler below on the Forge event bus for mod id telvenix, so no
 * explicit registration call is needed.
 */
@Mod.EventBusSubscriber(modid = "telvenix")
public class ModTrades {

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        if (!event.getType().equals(ModVillagers.XUANMU_OPTOMETRIST.get())) return;

        // Writing into this map is how the event takes the lists; put replaces any listings
        // already stored for a tier rather than appending to them.
        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

        // 等级1
        List<VillagerTrades.ItemListing> level1Trades = new ArrayList<>();
        // MerchantOffer takes cost, result, max uses, villager XP and price multiplier: here 4 of
        // f_41904_ buy 1 of f_42616_, up to 12 times, for 2 XP.
        level1Trades.add((trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_41904_, 4),
                new ItemStack(Items.f_42616_, 1),
                12, 2, 0.05F));
        // With max uses 1, this offer allows a single purchase of the glasses before it is used
        // up.
        level1Trades.add((trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 5),
                new ItemStack(TelveNixMod.XUANMU_GLASSES.get(), 1),
                1, 5, 0.05F));
        trades.put(1, level1Trades);

        // 等级2
        List<VillagerTrades.ItemListing> level2Trades = new ArrayList<>();
        level2Trades.add((trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 8),
                new ItemStack(Items.f_42517_, 1),
                EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.XUANMU.get(), 1)),
                4, 10, 0.05F));
        // 机械动力护目镜
        Item engineerGoggles = ForgeRegistries.ITEMS.getValue(new ResourceLocation("create", "goggles"));
        // This listing is added only when the registry lookup yields an item, so level 2 holds
        // either four or five listings. The item registry answers an unknown id with air.
        if (engineerGoggles != null && engineerGoggles != Items.f_41852_) {
            // The lambda captures engineerGoggles; the costs are 15 of f_42616_ and one f_42153_,
            // and the offer gives one of the looked-up item.
            level2Trades.add((trader, rand) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, 15),
                    new ItemStack(Items.f_42153_), new ItemStack(engineerGoggles),
                    2, 15, 0.05F));
        }
        level2Trades.add((trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 2),
                new ItemStack(Items.f_42027_),
                4, 8, 0.05F));
        level2Trades.add((trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 3),
                new ItemStack(Items.f_42590_),
                3, 10, 0.05F));
        level2Trades.add((trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 4),
                new ItemStack(Items.f_41904_),
                2, 12, 0.05F));
        trades.put(2, level2Trades);

        // 等级3
        List<VillagerTrades.ItemListing> level3Trades = new ArrayList<>();
        level3Trades.add((trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 15),
                new ItemStack(Items.f_42517_, 1),
                EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.XUANMU.get(), 2)),
                3, 15, 0.05F));
        trades.put(3, level3Trades);

        // 等级4
        List<VillagerTrades.ItemListing> level4Trades = new ArrayList<>();
        level4Trades.add((trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 25),
                new ItemStack(Items.f_42517_, 1),
                EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.XUANMU.get(), 3)),
                2, 20, 0.05F));
        trades.put(4, level4Trades);
    }
}
