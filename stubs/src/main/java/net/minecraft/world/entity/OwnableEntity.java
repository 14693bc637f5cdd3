// Stand-in for Minecraft's OwnableEntity (the game can't be had here): an owner UUID, resolved to a player of the entity's level.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.level.Level;

public interface OwnableEntity {
    @Nullable
    UUID m_21805_();

    Level m_9236_();

    @Nullable
    default LivingEntity m_269323_() {
        UUID owner = m_21805_();
        return owner == null ? null : m_9236_().m_46003_(owner);
    }
}
