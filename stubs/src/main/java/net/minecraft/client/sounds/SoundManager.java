// Stand-in for Minecraft's SoundManager (the game can't be had here): records the sounds played and stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    public final List<ResourceLocation> played = new ArrayList<>();
    public final List<ResourceLocation> stopped = new ArrayList<>();

    public void m_120386_(ResourceLocation sound, SoundSource source) {
        stopped.add(sound);
    }
}
