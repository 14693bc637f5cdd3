// Stand-in for Minecraft's RecordItem (the game can't be had here): a music disc with Forge's supplier constructor; keeps its sound.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final Supplier<SoundEvent> sound;

    public RecordItem(int comparatorValue, Supplier<SoundEvent> sound, Item.Properties properties, int lengthInTicks) {
        super(properties);
        this.sound = sound;
    }

    public SoundEvent m_43051_() {
        return sound.get();
    }
}
