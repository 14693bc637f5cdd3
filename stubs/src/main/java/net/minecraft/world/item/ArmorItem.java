// Stand-in for Minecraft's ArmorItem (the game can't be had here): its piece type, and its durability from the material.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties);
        this.type = type;
        maxDamage = material.m_266425_(type);
    }

    public Type m_266204_() {
        return type;
    }

    public enum Type {
        HELMET,
        CHESTPLATE,
        LEGGINGS,
        BOOTS
    }
}
