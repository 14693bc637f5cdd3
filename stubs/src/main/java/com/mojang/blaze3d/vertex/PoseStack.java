// Stand-in for Minecraft's PoseStack (the game can't be had here): keeps its push, pop and scale calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class PoseStack {
    public record Call(String name, float x, float y, float z) {
    }

    public final List<Call> calls = new ArrayList<>();

    public void m_85836_() {
        calls.add(new Call("push", 0, 0, 0));
    }

    public void m_85849_() {
        calls.add(new Call("pop", 0, 0, 0));
    }

    public void m_85841_(float x, float y, float z) {
        calls.add(new Call("scale", x, y, z));
    }
}
