// Stand-in for Minecraft's IntegerProperty (the game can't be had here): a whole-number range property.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private IntegerProperty(String name, List<Integer> values) {
        super(name, values);
    }

    public static IntegerProperty m_61631_(String name, int min, int max) {
        List<Integer> values = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            values.add(i);
        }
        return new IntegerProperty(name, List.copyOf(values));
    }
}
