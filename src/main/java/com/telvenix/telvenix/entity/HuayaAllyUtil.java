/*
 * Groups six entity classes into one faction and answers, with plain instanceof checks, whether
 * two entities both belong to it.
 */
package com.telvenix.telvenix.entity;

import net.minecraft.world.entity.Entity;

/**
 * 华雅阵营工具类
 * 华雅阵营的实体彼此视为友方
 */
public class HuayaAllyUtil {

    /**
     * 检查两个实体是否都属于华雅阵营(友方)
     */
    public static boolean isHuayaAlly(Entity self, Entity other) {
        // A null on either side counts as not allied; two members of the same class, or an entity
        // paired with itself, count as allied.
        if (self == null || other == null) return false;
        return isHuayaEntity(self) && isHuayaEntity(other);
    }

    /**
     * 检查实体是否属于华雅阵营
     */
    public static boolean isHuayaEntity(Entity entity) {
        return entity instanceof HuayaThugEntity
                || entity instanceof HuayaEliteThugEntity
                || entity instanceof HuayaCounterTerrorismGuardEntity
                || entity instanceof ChangweiEntity
                || entity instanceof YinglongEntity
                || entity instanceof QiuBoEntity;
    }
}
