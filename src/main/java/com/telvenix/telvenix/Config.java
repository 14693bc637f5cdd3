package com.telvenix.telvenix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The COMMON config. Nothing reads a value from it yet.
 */
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
