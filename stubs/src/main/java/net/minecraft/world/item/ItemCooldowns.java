// Stand-in for Minecraft's ItemCooldowns (the game can't be had here): ticks left per item, counted down by tick().
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ticksLeft = new HashMap<>();

    public boolean m_41519_(Item item) {
        return ticksLeft.containsKey(item);
    }

    public void m_41524_(Item item, int ticks) {
        ticksLeft.put(item, ticks);
    }

    public void m_41518_() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
