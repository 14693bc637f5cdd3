// Stand-in for Minecraft's SoundManager (the game can't be had here): records the sounds played and stopped; plays only a sound event that some assets/<namespace>/sounds.json lists.
package net.minecraft.client.sounds;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    public final List<ResourceLocation> played = new ArrayList<>();
    public final List<ResourceLocation> stopped = new ArrayList<>();

    /**
     * Minecraft's play takes a sound instance; this one takes an id and only records it, if it is
     * listed.
     */
    public void play(ResourceLocation sound) {
        if (listed(sound))
            played.add(sound);
    }

    /**
     * Records the id only; Minecraft's version halts the matching sounds that are playing.
     */
    public void m_120386_(ResourceLocation sound, SoundSource source) {
        stopped.add(sound);
    }

    private static boolean listed(ResourceLocation sound) {
        String file = "assets/" + sound.m_135827_() + "/sounds.json";
        try {
            for (URL url : Collections.list(SoundManager.class.getClassLoader().getResources(file))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    if (JsonParser.parseReader(in).getAsJsonObject().has(sound.m_135815_()))
                        return true;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return false;
    }
}
