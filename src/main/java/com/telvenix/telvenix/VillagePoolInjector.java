/*
 * Adds one structure piece, telvenix:xuanmu_optician_shop with the minecraft:empty processor list
 * and rigid projection, to the houses pool of five vanilla village types just before the server
 * starts. register must be called to put the static handler on the Forge bus, since the class
 * carries no subscriber annotation. The handler resolves the pool and processor-list registries
 * and the empty processor holder, builds the piece once, then passes it to addBuildingToPool for
 * each village; that method edits the pool's two private element lists by reflection.
 */
package com.telvenix.telvenix;

import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.slf4j.Logger;

public class VillagePoolInjector {

    private static final Logger LOGGER = LogUtils.getLogger();

    public static void register() {
        MinecraftForge.EVENT_BUS.register(VillagePoolInjector.class);
        LOGGER.info("VillagePoolInjector 已注册到Forge事件总线");
    }

    /**
     * Key into the processor-list registry; if this entry is absent, the handler's third lookup
     * comes back empty and it stops.
     */
    private static final ResourceKey<StructureProcessorList> EMPTY_PROCESSOR_LIST_KEY =
            ResourceKey.m_135785_(Registries.f_257011_, new ResourceLocation("minecraft:empty"));

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        LOGGER.info("========== ServerAboutToStartEvent 触发！==========");

        MinecraftServer server = event.getServer();
        RegistryAccess.Frozen registryAccess = server.m_206579_();
        LOGGER.info("registryAccess = {}", registryAccess);

        Optional<Registry<StructureTemplatePool>> templatePoolRegistryOpt =
                registryAccess.m_6632_(Registries.f_256948_);
        LOGGER.info("TEMPLATE_POOL registry = {}", templatePoolRegistryOpt);
        // Each of the three lookups ends the handler with an error log when empty, before any pool
        // has been changed.
        if (templatePoolRegistryOpt.isEmpty()) {
            LOGGER.error("无法获取 TEMPLATE_POOL 注册表！Registries.TEMPLATE_POOL = {}",
                    Registries.f_256948_.m_135782_());
            return;
        }
        Registry<StructureTemplatePool> templatePoolRegistry = templatePoolRegistryOpt.get();

        Optional<Registry<StructureProcessorList>> processorListRegistryOpt =
                registryAccess.m_6632_(Registries.f_257011_);
        LOGGER.info("PROCESSOR_LIST registry = {}", processorListRegistryOpt);
        if (processorListRegistryOpt.isEmpty()) {
            LOGGER.error("无法获取 PROCESSOR_LIST 注册表！");
            return;
        }
        Registry<StructureProcessorList> processorListRegistry = processorListRegistryOpt.get();

        Optional<Holder.Reference<StructureProcessorList>> emptyProcessorOpt =
                processorListRegistry.m_203636_(EMPTY_PROCESSOR_LIST_KEY);
        LOGGER.info("empty processor holder = {}", emptyProcessorOpt);
        if (emptyProcessorOpt.isEmpty()) {
            LOGGER.error("无法获取 minecraft:empty processor list");
            return;
        }
        Holder<StructureProcessorList> emptyProcessorList = emptyProcessorOpt.get();

        LOGGER.info("正在创建 SinglePoolElement...");
        // The same piece instance is handed to every pool, so all five share one element object.
        StructurePoolElement piece = SinglePoolElement.m_210512_(
                "telvenix:xuanmu_optician_shop",
                emptyProcessorList
        ).apply(StructureTemplatePool.Projection.RIGID);
        LOGGER.info("元素创建成功: {}", piece);

        // Weight 20 means 20 extra copies in each pool's flat list plus one (piece, 20) pair in
        // its weighted list.
        int weight = 20;
        String[] villages = {"plains", "desert", "savanna", "snowy", "taiga"};
        for (String village : villages) {
            ResourceLocation poolKey = new ResourceLocation("minecraft:village/" + village + "/houses");
            // A failure in one village is caught and logged, message first and then each stack
            // frame, and the loop goes on to the next village.
            try {
                addBuildingToPool(templatePoolRegistry, poolKey, piece, weight);
                LOGGER.info("成功注入炫目视光到 {}", poolKey);
            } catch (Exception e) {
                LOGGER.error("注入 {} 失败: {}", poolKey, e.getMessage());
                for (StackTraceElement ste : e.getStackTrace()) {
                    LOGGER.error("  at {}", ste);
                }
            }
        }
    }

    private static void addBuildingToPool(
            Registry<StructureTemplatePool> templatePoolRegistry,
            ResourceLocation poolRL,
            StructurePoolElement piece,
            int weight) throws Exception {

        // When the lookup gives null, the method warns and returns normally instead of throwing.
        StructureTemplatePool pool = templatePoolRegistry.m_7745_(poolRL);
        if (pool == null) {
            LOGGER.warn("跳过 {}，池不存在（pool为null）", poolRL);
            return;
        }
        LOGGER.info("找到池 {}: {}", poolRL, pool);

        // 通过反射把元素按权重次数加入 templates 列表
        Field templatesField = StructureTemplatePool.class.getDeclaredField("f_210560_");
        templatesField.setAccessible(true);
        Object templatesObj = templatesField.get(pool);
        LOGGER.info("templates 字段类型: {}", templatesObj.getClass().getName());
        ObjectArrayList<StructurePoolElement> templates = (ObjectArrayList<StructurePoolElement>) templatesObj;
        LOGGER.info("templates 当前大小: {}", templates.size());

        // Example: a flat list of 30 elements grows to 50. This list is changed before the
        // weighted list, so if a later step throws, these copies stay added.
        for (int i = 0; i < weight; i++) {
            templates.add(piece);
        }
        LOGGER.info("templates 新大小: {}", templates.size());

        Field rawTemplatesField = StructureTemplatePool.class.getDeclaredField("f_210559_");
        rawTemplatesField.setAccessible(true);
        Object rawObj = rawTemplatesField.get(pool);
        LOGGER.info("rawTemplates 字段类型: {}", rawObj.getClass().getName());
        List<Pair<StructurePoolElement, Integer>> rawTemplates = (List<Pair<StructurePoolElement, Integer>>) rawObj;
        // 不可变列表先换成可修改的副本
        if (!(rawTemplates instanceof ArrayList)) {
            rawTemplates = new ArrayList<>(rawTemplates);
            rawTemplatesField.set(pool, rawTemplates);
        }
        rawTemplates.add(Pair.of(piece, weight));
        LOGGER.info("rawTemplates 新大小: {}", rawTemplates.size());
    }
}
