/*
 * Registers one point-of-interest type whose matched states come from the optician table block in
 * ModBlocks.
 */
package com.telvenix.telvenix;

import com.google.common.collect.ImmutableSet;

import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModPOIs {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, "telvenix");

    /**
     * get() runs inside the supplier, so the table block must already be registered when POI_TYPES
     * registers, or the call throws. ImmutableSet.copyOf then fixes the returned states into an
     * unmodifiable set.
     */
    public static final RegistryObject<PoiType> XUANMU_OPTICIAN_TABLE =
            POI_TYPES.register("xuanmu_optician_table", () -> new PoiType(
                    ImmutableSet.copyOf(ModBlocks.XUANMU_OPTICIAN_TABLE.get().m_49965_().m_61056_()),
                    1,
                    1
            ));
}
