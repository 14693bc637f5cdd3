// Stand-in for Minecraft's DamageSource (the game can't be had here): the damage type's id, the direct entity and the causing entity.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceLocation type;
    private final Entity directEntity;
    private final Entity causingEntity;

    DamageSource(ResourceLocation type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }

    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return tag.contains(type);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + ")";
    }
}
