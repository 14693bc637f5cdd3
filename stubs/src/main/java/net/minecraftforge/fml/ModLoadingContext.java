// Stand-in for Forge's ModLoadingContext (Forge can't be had here): the mod id whose loading code is running.
package net.minecraftforge.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeNamespace = "minecraft";

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public String getActiveNamespace() {
        return activeNamespace;
    }

    public void setActiveNamespace(String namespace) {
        activeNamespace = namespace == null ? "minecraft" : namespace;
    }
}
