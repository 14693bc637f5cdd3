// Stand-in for Forge's ModConfig (Forge can't be had here): a registered config's type, spec and mod id.
package net.minecraftforge.fml.config;

public class ModConfig {
    private final Type type;
    private final IConfigSpec<?> spec;
    private final String modId;

    public ModConfig(Type type, IConfigSpec<?> spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() {
        return type;
    }

    public IConfigSpec<?> getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public enum Type {
        COMMON
    }
}
