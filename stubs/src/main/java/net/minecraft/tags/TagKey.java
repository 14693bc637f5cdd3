// Stand-in for Minecraft's TagKey (the game can't be had here): a tag id whose members are read from data/<ns>/tags/<dir>/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private static final Map<String, Set<ResourceLocation>> MEMBERS = new HashMap<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Minecraft's TagKey has no member lookup; this one reads tag JSON from the class path, using
     * plural folders only for item, block and entity_type.
     */
    public boolean contains(ResourceLocation id) {
        String path = registry.m_135782_().m_135815_();
        String dir = switch (path) {
            case "item" -> "items";
            case "block" -> "blocks";
            case "entity_type" -> "entity_types";
            default -> path;
        };
        return members(dir, location).contains(id);
    }

    /**
     * Results are cached per file for the JVM's life, and each set is cached before its file is
     * read, so a tag that reaches itself through '#' gets the partial set instead of looping;
     * object entries are added without checking their required flag.
     */
    private static Set<ResourceLocation> members(String dir, ResourceLocation tag) {
        String file = "data/" + tag.m_135827_() + "/tags/" + dir + "/" + tag.m_135815_() + ".json";
        Set<ResourceLocation> known = MEMBERS.get(file);
        if (known != null) {
            return known;
        }
        Set<ResourceLocation> members = new HashSet<>();
        MEMBERS.put(file, members);
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> urls = (loader != null ? loader : TagKey.class.getClassLoader()).getResources(file);
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        members.clear();
                    }
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (id.startsWith("#")) {
                            members.addAll(members(dir, new ResourceLocation(id.substring(1))));
                        } else {
                            members.add(new ResourceLocation(id));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return members;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> t && registry.equals(t.registry) && location.equals(t.location);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + location.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.m_135782_() + " / " + location + "]";
    }
}
