/*
 * Registers the xuanmu_optometrist villager profession through a DeferredRegister, so the
 * RegistryObject resolves only once that registry has run; ModTrades compares event types against
 * it.
 */
package com.telvenix.telvenix;

import com.google.common.collect.ImmutableSet;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModVillagers {
    public static final DeferredRegister<VillagerProfession> PROFESSIONS =
            DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, "telvenix");

    /**
     * Both job-site predicates test a POI holder with m_203565_ against the key of
     * ModPOIs.XUANMU_OPTICIAN_TABLE, and the two sets are empty.
     */
    public static final RegistryObject<VillagerProfession> XUANMU_OPTOMETRIST =
            PROFESSIONS.register("xuanmu_optometrist",
                    () -> new VillagerProfession(
                            "telvenix:xuanmu_optometrist",
                            holder -> holder.m_203565_(ModPOIs.XUANMU_OPTICIAN_TABLE.getKey()),
                            holder -> holder.m_203565_(ModPOIs.XUANMU_OPTICIAN_TABLE.getKey()),
                            ImmutableSet.of(),
                            ImmutableSet.of(),
                            null   // 这里传入 null 作为音效
                    ));
}
