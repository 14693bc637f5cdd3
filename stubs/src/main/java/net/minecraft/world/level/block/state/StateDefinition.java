// Stand-in for Minecraft's StateDefinition (the game can't be had here): every combination of the owner's property values.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final ImmutableList<S> states;

    private StateDefinition(ImmutableList<S> states) {
        this.states = states;
    }

    public ImmutableList<S> m_61056_() {
        return states;
    }

    public S m_61090_() {
        return states.get(0);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... added) {
            // Unlike Minecraft, which rejects a duplicate, badly named or single-valued property,
            // this stub adds any property unchecked; a property added twice yields repeated
            // identical states.
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> m_61101_(BiFunction<O, ImmutableMap<Property<?>, Comparable<?>>, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
            combos.add(new LinkedHashMap<>());
            for (Property<?> property : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> combo : combos) {
                    for (Comparable<?> value : property.m_6908_()) {
                        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                        copy.put(property, value);
                        next.add(copy);
                    }
                }
                combos = next;
            }
            ImmutableList.Builder<S> states = ImmutableList.builder();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                states.add(factory.apply(owner, ImmutableMap.copyOf(combo)));
            }
            return new StateDefinition<>(states.build());
        }
    }
}
