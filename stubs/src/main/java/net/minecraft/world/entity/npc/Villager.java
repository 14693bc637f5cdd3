// Stand-in for Minecraft's Villager (the game can't be had here): the type only; professions and trades live with the level stand-in.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }
}
