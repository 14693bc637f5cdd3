/*
 * Checks that loading the mod leaves its content registered and its setup work done, by reading
 * global registries and the fields StandInLauncher fills while loading. Every test reaches
 * TestHost.server(), either directly, through TestHost.level() or through the two helpers, so the
 * load has happened before any registry or launcher field is read. The tests share that loaded
 * static state and never reset it, so their assertions do not depend on the order the tests run
 * in. Counts and list positions are exact, so adding, removing or reordering a registration means
 * updating them here.
 */
package com.telvenix.telvenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvenix.telvenix.client.ModKeyMappings;
import com.telvenix.telvenix.entity.client.LiYunRenderer;
import com.telvenix.telvenix.network.ModNetwork;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.Curios;

class LoadingJobsTest {
    /**
     * Counts the registry's keys whose m_135827_() is "telvenix"; the registry argument is
     * evaluated before server() runs, but its keys are read only after the load.
     */
    private static long ours(IForgeRegistry<?> registry) {
        TestHost.server();
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals("telvenix")).count();
    }

    /**
     * Lists the mod's entity types in the registry's value order; J03 and J05 rely on it holding
     * the fourteen types counted in J01.
     */
    private static List<EntityType<?>> entityTypes() {
        TestHost.server();
        return ForgeRegistries.ENTITY_TYPES.getValues().stream()
                .filter(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).m_135827_().equals("telvenix")).toList();
    }

    @Test
    void J01_load() {
        assertEquals(81, ours(ForgeRegistries.ITEMS));
        assertEquals(12, ours(ForgeRegistries.BLOCKS));
        assertEquals(14, ours(ForgeRegistries.ENTITY_TYPES));
        assertEquals(5, ours(ForgeRegistries.MOB_EFFECTS));
        assertEquals(9, ours(ForgeRegistries.SOUND_EVENTS));
        assertEquals(1, ours(ForgeRegistries.ENCHANTMENTS));
        assertEquals(1, ours(ForgeRegistries.POI_TYPES));
        assertEquals(1, ours(ForgeRegistries.VILLAGER_PROFESSIONS));
        assertEquals(2, ours(ForgeRegistries.RECIPE_SERIALIZERS));
        // Registries.f_279569_ is the registry J02 looks the mod's tab up in, so this single entry
        // is that tab.
        assertEquals(1, ours(ForgeRegistries.get(Registries.f_279569_)));
        // This line calls no loading helper itself and relies on the ours calls above having
        // already run the load.
        ModConfig config = StandInLauncher.context.configs.get(0);
        assertEquals(1, StandInLauncher.context.configs.size());
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertSame(Config.SPEC, config.getSpec());
        // The log lines close the common and client setup handlers: both events were fired and handled.
        assertNotNull(StandInLauncher.commonSetup);
        assertNotNull(StandInLauncher.clientSetup);
    }

    @Test
    void J02_creativeTab() {
        TestHost.server();
        CreativeModeTab tab = ForgeRegistries.get(Registries.f_279569_).getValue(new ResourceLocation("telvenix", "xuangou_tab"));
        assertTrue(tab.m_40787_().m_150930_(TelveNixMod.XUAN_MAI_S.get()));
        // Maps the tab's m_261235_ stacks to their items, keeping their order for the index checks
        // below.
        List<Item> items = tab.m_261235_().stream().map(ItemStack::m_41720_).toList();
        Set<Item> registered = ForgeRegistries.ITEMS.getValues().stream()
                .filter(i -> ForgeRegistries.ITEMS.getKey(i).m_135827_().equals("telvenix")).collect(Collectors.toSet());
        // With the set check below and the 81 registered items counted in J01, a list of size 81
        // can hold each mod item once and nothing twice; a duplicate would push some item out and
        // fail the set check.
        assertEquals(81, items.size());
        assertEquals(registered, new HashSet<>(items));
        assertEquals(List.of(TelveNixMod.MINT.get(), TelveNixMod.MINT_SEEDS.get(), TelveNixMod.XUAN_MAI.get(),
                TelveNixMod.XUAN_MAI_S.get(), TelveNixMod.XUAN_MAI_BOOST.get(), TelveNixMod.XUAN_MAI_COFFEE.get(),
                TelveNixMod.XUAN_MAI_LIUSHEN.get(), TelveNixMod.YANYUE_DAO.get()), items.subList(0, 8));
        // Fixed indices pin the order: inserting an item earlier in the tab shifts index 20 and 56
        // and fails these checks.
        assertEquals(TelveNixMod.S6_DENG_DING_MEDAL.get(), items.get(20));
        assertEquals(TelveNixMod.PEE_POOL_ITEM.get(), items.get(56));
        // subList(76, 81) is the last five entries, since the end index is exclusive and the size
        // is 81.
        assertEquals(List.of(TelveNixMod.QIU_BO_HELMET.get(), TelveNixMod.QIU_BO_CHESTPLATE.get(),
                TelveNixMod.QIU_BO_LEGGINGS.get(), TelveNixMod.QIU_BO_BOOTS.get(), TelveNixMod.DOG_WHISTLE.get()),
                items.subList(76, 81));
    }

    @Test
    void J03_attributes() {
        ServerLevel level = TestHost.level();
        // Of the fourteen mod types, thirteen must build a LivingEntity, so exactly one does not.
        int living = 0;
        for (EntityType<?> type : entityTypes()) {
            Entity entity = type.m_20615_(level);
            assertNotNull(entity, type.toString());
            if (entity instanceof LivingEntity mob) {
                living++;
                assertTrue(mob.m_21233_() > 0, type.toString());
            }
        }
        assertEquals(13, living);
        assertEquals(400.0F, ModEntities.QIU_BO.get().m_20615_(level).m_21233_());
        // These values are read right after m_20615_, with no m_7967_ call as TestHost.spawn
        // makes; both dogs must match whatever the vanilla f_20499_ type gives.
        float wolf = EntityType.f_20499_.m_20615_(level).m_21233_();
        assertEquals(wolf, ModEntities.GALLSTONE_WOLF.get().m_20615_(level).m_21233_());
        assertEquals(wolf, ModEntities.XUAN_DOG.get().m_20615_(level).m_21233_());
        // Once in a level, XuanDog sets its own maximum.
        assertEquals(200.0F, TestHost.spawn(ModEntities.XUAN_DOG.get(), level, 0, 64, 0).m_21233_());
    }

    @Test
    void J04_commonSetup() {
        ServerLevel level = TestHost.level();
        // The channel with id telvenix:main must exist after common setup.
        SimpleChannel channel = NetworkRegistry.CHANNELS.get(new ResourceLocation("telvenix", "main"));
        // Compares the keys in the messages map's iteration order, and the next assertion expects
        // indices 0 to 3 in that same order, so each packet's index follows its registration
        // position.
        assertEquals(List.of(ModNetwork.C2SEnterXuanBuPacket.class, ModNetwork.S2CXuanValueSyncPacket.class,
                ModNetwork.S2CPlayXuanBuSoundPacket.class, ModNetwork.S2CStopXuanBuSoundPacket.class),
                List.copyOf(channel.messages.keySet()));
        assertEquals(List.of(0, 1, 2, 3), channel.messages.values().stream().map(SimpleChannel.MessageHandler::index).toList());
        // Map.equals compares the whole map, so exactly these four slot types, each with a count
        // of one, must have been requested.
        assertEquals(Map.of("head", 1, "body", 1, "charm", 1, "back", 1), Curios.SLOT_TYPES);
        for (EntityType<?> type : List.of(ModEntities.FUZHOU_WILD_DOG.get(), ModEntities.HUAYA_THUG.get(),
                ModEntities.HUAYA_ELITE_THUG.get(), ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get())) {
            assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.m_21752_(type));
        }
        // XuanDog, unlike the four types above, has a NO_RESTRICTIONS placement.
        assertEquals(SpawnPlacements.Type.NO_RESTRICTIONS, SpawnPlacements.m_21752_(ModEntities.XUAN_DOG.get()));
        // level.f_46441_ was seeded with 1 in TestHost.level, so this spawn check sees the same
        // random values on every run.
        assertTrue(SpawnPlacements.m_217074_(ModEntities.FUZHOU_WILD_DOG.get(), level, MobSpawnType.NATURAL,
                new BlockPos(0, 64, 0), level.f_46441_));
    }

    @Test
    void J05_clientRegistration() {
        // Calling entityTypes first runs the load, which StandInLauncher.renderers needs before it
        // is read.
        List<EntityType<?>> types = entityTypes();
        Map<EntityType<?>, EntityRendererProvider<?>> renderers = StandInLauncher.renderers.getRenderers();
        // Set equality means every mod entity type has a renderer and no other type was given one.
        assertEquals(new HashSet<>(types), renderers.keySet());
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        for (EntityType<?> type : types) {
            // Each provider is called with the same newly built context; one that returns null
            // fails with the type's name as the message.
            assertNotNull(renderers.get(type).m_174009_(context), type.toString());
        }
        assertInstanceOf(LiYunRenderer.class, renderers.get(ModEntities.LI_YUN.get()).m_174009_(context));
        // assertSame needs the very instance RenderType.m_110463_ returns, not just an equal one.
        assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(ModBlocks.MINT_CROP.get()));
        // Exactly one key mapping is registered, and it is the enterXuanBuKey field itself.
        assertEquals(List.of(ModKeyMappings.enterXuanBuKey), StandInLauncher.keyMappings.getKeyMappings());
        assertEquals("key.telvenix.enter_xuan_bu", ModKeyMappings.enterXuanBuKey.name);
        assertEquals(89, ModKeyMappings.enterXuanBuKey.keyCode);
        ResourceLocation overlay = new ResourceLocation("telvenix", "xuan_value");
        assertNotNull(StandInLauncher.guiOverlays.getOverlays().get(overlay));
        // The overlay must be recorded in getAbove against the id of VanillaGuiOverlay.FOOD_LEVEL.
        assertEquals(VanillaGuiOverlay.FOOD_LEVEL.id(), StandInLauncher.guiOverlays.getAbove().get(overlay));
    }
}
