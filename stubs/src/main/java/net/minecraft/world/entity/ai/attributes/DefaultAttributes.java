// Stand-in for Minecraft's DefaultAttributes (the game can't be had here): each living type's attribute supplier; vanilla types pre-filled, mod types put by the launcher.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    /**
     * Only a few vanilla types are pre-filled, where Minecraft's table covers every living vanilla
     * type.
     */
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.f_20532_, Player.m_36340_().m_22265_());
        put(EntityType.f_20499_, Wolf.m_30425_().m_22265_());
        put(EntityType.f_20549_, Bat.m_27455_().m_22265_());
        put(EntityType.f_20513_, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.35).m_22268_(Attributes.f_22276_, 24.0)
                .m_22268_(Attributes.f_22281_, 5.0).m_22268_(Attributes.f_22277_, 32.0).m_22265_());
        put(EntityType.f_20493_, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.35).m_22268_(Attributes.f_22277_, 12.0)
                .m_22268_(Attributes.f_22276_, 24.0).m_22268_(Attributes.f_22281_, 5.0).m_22265_());
        put(EntityType.f_20492_, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48.0).m_22265_());
        put(EntityType.f_20457_, horse(0.225));
        put(EntityType.f_20560_, horse(0.175));
        put(EntityType.f_20503_, horse(0.175));
    }

    private static AttributeSupplier horse(double speed) {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 53.0).m_22268_(Attributes.f_22279_, speed).m_22265_();
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        return SUPPLIERS.get(type);
    }

    /**
     * Minecraft's table is immutable and has no put; here a call replaces any existing entry.
     */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
