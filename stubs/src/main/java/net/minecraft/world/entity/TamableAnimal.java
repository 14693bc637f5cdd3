// Stand-in for Minecraft's TamableAnimal (the game can't be had here): owner, tame and ordered-to-sit state, saved as "Owner" and "Sitting".
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private UUID ownerUUID;
    private boolean tame;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null)
            tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("Sitting", orderedToSit);
    }

    // As the host does: a stored owner makes the animal tame again.
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            m_21816_(tag.m_128342_("Owner"));
            m_7105_(true);
        }
        // Only the order is restored; Minecraft also puts the animal in its sitting pose here,
        // which this stub lacks.
        orderedToSit = tag.m_128471_("Sitting");
    }

    public boolean m_21824_() {
        return tame;
    }

    public void m_7105_(boolean tame) {
        this.tame = tame;
    }

    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.m_20148_());
    }

    @Nullable
    public UUID m_21805_() {
        return ownerUUID;
    }

    public void m_21816_(@Nullable UUID uuid) {
        ownerUUID = uuid;
    }

    @Nullable
    public LivingEntity m_269323_() {
        return ownerUUID == null ? null : m_9236_().m_46003_(ownerUUID);
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity != null && entity == m_269323_();
    }

    public boolean m_21827_() {
        return orderedToSit;
    }

    public void m_21839_(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    // A tame animal is allied to its owner.
    @Override
    public boolean m_7307_(Entity entity) {
        // Minecraft also treats the owner's allies as allies; this stub checks the owner alone.
        return (tame && entity != null && entity == m_269323_()) || super.m_7307_(entity);
    }
}
