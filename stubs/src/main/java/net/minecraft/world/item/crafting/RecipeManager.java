// Stand-in for Minecraft's RecipeManager (the game can't be had here): the recipes read from data/<ns>/recipes/*.json on the class path, each made by the serializer its "type" names.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private static final Pattern RECIPE_FILE = Pattern.compile("([^/]+)/recipes/(.+)\\.json");
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /**
     * Reads the class path once, when built; the game loads recipes from data packs on each
     * reload.
     */
    public RecipeManager() {
        try {
            Enumeration<URL> roots = RecipeManager.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry entry : jar.stream().toList()) {
                        if (entry.getName().startsWith("data/")) {
                            read(entry.getName().substring(5), () -> jar.getInputStream(entry));
                        }
                    }
                } else {
                    Path dir = Path.of(root.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            read(dir.relativize(file).toString().replace('\\', '/'), () -> Files.newInputStream(file));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void read(String name, Opener opener) throws IOException {
        Matcher matcher = RECIPE_FILE.matcher(name);
        if (!matcher.matches()) {
            return;
        }
        ResourceLocation id = new ResourceLocation(matcher.group(1), matcher.group(2));
        JsonObject json;
        try (InputStream in = opener.open()) {
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Unknown types are skipped here without a word and Forge conditions aren't checked; the
        // game logs a parsing error for an unknown type and Forge drops recipes whose conditions
        // fail.
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
        if (serializer != null) {
            recipes.put(id, serializer.m_6729_(id, json));
        }
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return recipes.values().stream().filter(recipe -> recipe.m_6671_() == type).map(recipe -> (T) recipe).toList();
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return this.<C, T>m_44013_(type).stream().filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }

    private interface Opener {
        InputStream open() throws IOException;
    }
}
