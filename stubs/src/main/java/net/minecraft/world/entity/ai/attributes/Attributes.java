// Stand-in for Minecraft's Attributes (the game can't be had here): the generic attributes the mod reads and sets.
package net.minecraft.world.entity.ai.attributes;

/**
 * Only ten attributes are defined here; Minecraft has more, such as luck, and registers each one.
 */
public class Attributes {
    public static final Attribute f_22276_ = create("max_health", 20.0, 1.0, 1024.0);
    public static final Attribute f_22277_ = create("follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute f_22278_ = create("knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute f_22279_ = create("movement_speed", 0.7, 0.0, 1024.0);
    public static final Attribute f_22280_ = create("flying_speed", 0.4, 0.0, 1024.0);
    public static final Attribute f_22281_ = create("attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute f_22282_ = create("attack_knockback", 0.0, 0.0, 5.0);
    public static final Attribute f_22283_ = create("attack_speed", 4.0, 0.0, 1024.0);
    public static final Attribute f_22284_ = create("armor", 0.0, 0.0, 30.0);
    public static final Attribute f_22285_ = create("armor_toughness", 0.0, 0.0, 20.0);

    private static Attribute create(String name, double defaultValue, double min, double max) {
        return new Attribute("attribute.name.generic." + name, defaultValue, min, max);
    }
}
