// Stand-in for Minecraft's ModelPart (the game can't be had here): rotation angles and named children, no geometry.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

public final class ModelPart {
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    private final Map<String, ModelPart> children = new HashMap<>();

    public ModelPart m_171324_(String name) {
        return children.computeIfAbsent(name, n -> new ModelPart());
    }
}
