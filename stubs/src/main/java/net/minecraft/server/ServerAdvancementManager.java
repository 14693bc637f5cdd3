// Stand-in for Minecraft's ServerAdvancementManager (the game can't be had here): advancements read from data/<ns>/advancements/<path>.json on the class path, by id.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    @Nullable
    public Advancement m_136041_(ResourceLocation id) {
        // Each advancement is read from the class path on first request and keeps only its
        // criterion names, unlike Minecraft, which loads all of them when data packs load.
        return advancements.computeIfAbsent(id, ServerAdvancementManager::read);
    }

    @Nullable
    private static Advancement read(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Advancement(id, new ArrayList<>(json.getAsJsonObject("criteria").keySet()));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }
}
