/*
 * Saved world data holding one flag, stored under the tag key Defeated by load and m_7176_;
 * setDefeated sets it and calls m_77762_, and nothing resets it to false.
 */
package com.telvenix.telvenix;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class QiuBoDefeatData extends SavedData {
    private static final String DATA_NAME = "telvenix_qiu_bo_defeated";

    private boolean defeated = false;

    public static QiuBoDefeatData load(CompoundTag tag) {
        QiuBoDefeatData data = new QiuBoDefeatData();
        data.defeated = tag.m_128471_("Defeated");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("Defeated", this.defeated);
        return tag;
    }

    public boolean isDefeated() {
        return defeated;
    }

    public void setDefeated() {
        this.defeated = true;
        this.m_77762_();
    }

    public static QiuBoDefeatData get(ServerLevel level) {
        // Whatever level is passed, the overworld's storage is used, so all dimensions share the
        // one record named DATA_NAME.
        ServerLevel overworld = level.m_7654_().m_129783_();
        return overworld.m_8895_().m_164861_(
                QiuBoDefeatData::load,
                QiuBoDefeatData::new,
                DATA_NAME
        );
    }
}
