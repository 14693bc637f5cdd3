// Stand-in for Minecraft's AttributeMap (the game can't be had here): an entity's attribute instances, made from its supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.values.forEach((attribute, base) -> instances.put(attribute, new AttributeInstance(attribute, base)));
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }

    public Collection<AttributeInstance> m_22170_() {
        return instances.values();
    }
}
