// Stand-in for Minecraft's Mule (the game can't be had here): the type only.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Mule extends AbstractHorse {
    public Mule(EntityType<? extends Mule> type, Level level) {
        super(type, level);
    }
}
