// Stand-in for Forge's ForgeConfigSpec (Forge can't be had here): an empty spec from an empty builder.
package net.minecraftforge.common;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private ForgeConfigSpec() {
    }

    public static class Builder {
        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }
}
