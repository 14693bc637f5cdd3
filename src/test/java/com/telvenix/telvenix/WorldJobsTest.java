/*
 * Checks world-level parts of the mod against the shared test host. These are the optometrist
 * profession's job site and trades per villager level, the optician shop in the vanilla village
 * house pools, the chunk ticket a XuanDog adds when it spawns, and two mob effects. Each test gets
 * the running server, level or player from TestHost, acts on it directly and asserts the state
 * that results. The trade checks turn each listing from the StandInLauncher trade table into a
 * concrete MerchantOffer, so counts, book values and stack sizes are checked on real offers rather
 * than on listing objects.
 */
package com.telvenix.telvenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;
import com.telvenix.telvenix.entity.XuanDogEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class WorldJobsTest {

    /**
     * Looks up the optometrist's listings for one villager level and realizes each one with a null
     * first argument and the level's random source. The lookup result is streamed directly, so
     * level 5 can be asserted empty only if the table holds an empty list for it rather than no
     * entry. Each call builds new offers, so the tests below assert only values that cannot vary
     * with the random source.
     */
    private static List<MerchantOffer> offers(int level) {
        List<VillagerTrades.ItemListing> listings = StandInLauncher.trades.get(ModVillagers.XUANMU_OPTOMETRIST.get()).get(level);
        return listings.stream().map(l -> l.m_213663_(null, TestHost.level().f_46441_)).toList();
    }

    /**
     * Fails the test unless the stack is the expected book item. It then returns the value under
     * "telvenix:xuanmu" inside the stack's "StoredEnchantments" compound, which is the level
     * written onto the traded book.
     */
    private static int xuanmuBook(ItemStack stack) {
        assertTrue(stack.m_150930_(Items.f_42690_));
        return stack.m_41783_().m_128469_("StoredEnchantments").m_128451_("telvenix:xuanmu");
    }

    /**
     * Covers the optometrist's job-site predicates, the number and content of its trades at levels
     * 1 to 5, and the registered xuanmu enchantment. Calling TestHost.server() first makes sure
     * the registries behind the suppliers are loaded before any .get().
     */
    @Test
    void J52_optometristTradesAndXuanmu() {
        TestHost.server();
        VillagerProfession optometrist = ModVillagers.XUANMU_OPTOMETRIST.get();
        PoiType table = ModPOIs.XUANMU_OPTICIAN_TABLE.get();
        assertTrue(table.matchingStates().contains(ModBlocks.XUANMU_OPTICIAN_TABLE.get().m_49966_()));
        assertTrue(optometrist.heldJobSite().test(new Holder.Reference<>(ModPOIs.XUANMU_OPTICIAN_TABLE.getKey(), table)));
        // Builds a holder with the same PoiType value but the vanilla librarian key.
        // acquirableJobSite rejects it, which shows the predicate keys on the holder's resource
        // key and not on the PoiType object it wraps.
        ResourceKey<PoiType> other = ResourceKey.m_135785_(ForgeRegistries.POI_TYPES.getRegistryKey(), new ResourceLocation("minecraft", "librarian"));
        assertFalse(optometrist.acquirableJobSite().test(new Holder.Reference<>(other, table)));

        List<MerchantOffer> first = offers(1);
        assertEquals(2, first.size());
        assertTrue(first.get(1).m_45368_().m_150930_(TelveNixMod.XUANMU_GLASSES.get()));
        assertEquals(4, offers(2).size());
        // The book value rises by one per level: 1 at level 2, 2 at level 3 and 3 at level 4. The
        // m_45352_ stack count grows from 8 at level 2 to 25 at level 4.
        assertEquals(1, xuanmuBook(offers(2).get(0).m_45368_()));
        assertEquals(8, offers(2).get(0).m_45352_().m_41613_());
        assertEquals(2, xuanmuBook(offers(3).get(0).m_45368_()));
        assertEquals(3, xuanmuBook(offers(4).get(0).m_45368_()));
        assertEquals(25, offers(4).get(0).m_45352_().m_41613_());
        assertTrue(offers(5).isEmpty());
        assertEquals(ModEnchantments.XUANMU.get(), ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("telvenix", "xuanmu")));
        // m_6586_ must return 4, one above the highest book value the trades hand out (3 at level
        // 4).
        assertEquals(4, ModEnchantments.XUANMU.get().m_6586_());
    }

    /**
     * Checks that all five vanilla village house pools carry the optician shop element. It reads
     * two private StructureTemplatePool fields by reflection, which is why checked exceptions and
     * unchecked casts appear here.
     */
    @Test
    @SuppressWarnings("unchecked")
    void J53_villageShopInHousePools() throws ReflectiveOperationException {
        Registry<StructureTemplatePool> pools = TestHost.server().m_206579_().m_175515_(Registries.f_256948_);
        // f_210560_ is read as the expanded element list and f_210559_ as the list of
        // element-weight pairs. setAccessible is needed before get() because neither field is
        // public.
        var templates = StructureTemplatePool.class.getDeclaredField("f_210560_");
        var raw = StructureTemplatePool.class.getDeclaredField("f_210559_");
        templates.setAccessible(true);
        raw.setAccessible(true);
        for (String village : List.of("plains", "desert", "savanna", "snowy", "taiga")) {
            StructureTemplatePool pool = pools.m_7745_(new ResourceLocation("minecraft", "village/" + village + "/houses"));
            List<StructurePoolElement> list = (List<StructurePoolElement>) templates.get(pool);
            // Shop elements are found by their toString containing the template id. Twenty copies
            // are expected, the same number as the weight asserted on the raw pair below.
            assertEquals(20, list.stream().filter(e -> e.toString().contains("telvenix:xuanmu_optician_shop")).count());
            List<Pair<StructurePoolElement, Integer>> weighted = (List<Pair<StructurePoolElement, Integer>>) raw.get(pool);
            // The == test is by identity, so the first entry of the expanded list must be the very
            // element object that the raw list pairs with weight 20. getSecond() unboxes before
            // the comparison with 20.
            assertTrue(weighted.stream().anyMatch(p -> p.getFirst() == list.get(0) && p.getSecond() == 20));
        }
    }

    @Test
    void J54_xuanDogChunkTicket() {
        ServerLevel level = TestHost.level();
        // The assertions read this same list reference after each spawn, so they see only tickets
        // added to this list object.
        List<ServerChunkCache.Ticket> tickets = level.m_7726_().tickets;
        // Spawning a vanilla entity at the same spot must add no ticket, which proves the one
        // ticket asserted below comes from the dog alone.
        TestHost.spawn(EntityType.f_20499_, level, 40, 64, -20);
        assertTrue(tickets.isEmpty());
        XuanDogEntity dog = TestHost.spawn(ModEntities.XUAN_DOG.get(), level, 40, 64, -20);
        assertEquals(1, tickets.size());
        ServerChunkCache.Ticket ticket = tickets.get(0);
        assertEquals(TicketType.f_9447_, ticket.type());
        // Block x 40 and z -20 fall in chunk (2, -2): 40 >> 4 = 2, and -20 >> 4 floors -1.25 to
        // -2.
        assertEquals(new ChunkPos(2, -2), ticket.pos());
        assertEquals(dog.m_146902_(), ticket.pos());
        assertEquals(2, ticket.distance());
        // The ticket value is the chunk's lowest corner at y 0: 2 * 16 = 32 and -2 * 16 = -32.
        assertEquals(new BlockPos(32, 0, -32), ticket.value());
    }

    @Test
    void J55_xuanBuAndFuShouWeiYu() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        // Base values are captured before the effect so that the multipliers below are checked
        // relative to whatever this player starts with.
        double speed = p.m_21133_(Attributes.f_22279_);
        double attackSpeed = p.m_21133_(Attributes.f_22283_);
        p.m_7292_(new MobEffectInstance(ModEffects.XUAN_BU.get(), 20, 0));
        // XUAN_BU scales movement speed by 1.4 and attack speed by 2, within a 1e-9 tolerance. A
        // base speed of 0.1 would therefore read 0.14.
        assertEquals(speed * 1.4, p.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(attackSpeed * 2, p.m_21133_(Attributes.f_22283_), 1e-9);
        // The effect lasts 20 ticks. After 21 ticks it must be gone and speed must be back at its
        // base value, so the modifier is removed when the effect ends.
        TestHost.ticks(level, 21);
        assertFalse(p.m_21023_(ModEffects.XUAN_BU.get()));
        assertEquals(speed, p.m_21133_(Attributes.f_22279_), 1e-9);

        // With FU_SHOU_WEI_YU active, health set to 10 and water placed at the player's block with
        // flag 3, 40 ticks must raise health by exactly one point.
        p.m_7292_(new MobEffectInstance(ModEffects.FU_SHOU_WEI_YU.get(), 1000, 0));
        p.m_21153_(10F);
        level.m_7731_(p.m_20183_(), Blocks.f_49990_.m_49966_(), 3);
        TestHost.ticks(level, 40);
        assertEquals(11F, p.m_21223_());
    }

    /**
     * Checks each condition the FU_SHOU_WEI_YU heal depends on, with health held at 10 until the
     * last step. Each phase runs 80 ticks, which is long enough for two points of healing when
     * healing is allowed (10 becomes 12).
     */
    @Test
    void fuShouWeiYuHealsOnlyWetAndBelowMax() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        p.m_7292_(new MobEffectInstance(ModEffects.FU_SHOU_WEI_YU.get(), 1000, 0));
        p.m_21153_(10F);
        TestHost.ticks(level, 80);
        assertEquals(10F, p.m_21223_());
        // After m_46734_(1.0F), a block three above the player still prevents any healing.
        // Replacing it with Blocks.f_50016_ lets health rise from 10 to 12.
        level.m_46734_(1.0F);
        level.m_7731_(p.m_20183_().m_6630_(3), Blocks.f_50132_.m_49966_(), 3);
        TestHost.ticks(level, 80);
        assertEquals(10F, p.m_21223_());
        level.m_7731_(p.m_20183_().m_6630_(3), Blocks.f_50016_.m_49966_(), 3);
        TestHost.ticks(level, 80);
        assertEquals(12F, p.m_21223_());
        // At full health the value must stay exactly at the m_21233_ maximum after 80 more ticks,
        // so the effect never heals past it.
        p.m_21153_(p.m_21233_());
        TestHost.ticks(level, 80);
        assertEquals(p.m_21233_(), p.m_21223_());
    }
}
