// Stand-in for Minecraft's MinecraftServer (the game can't be had here): the three levels, the player list, the registries the mod reads, recipes and advancements.
package net.minecraft.server;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final RegistryAccess.Frozen registryAccess;
    private final PlayerList playerList = new PlayerList(this);
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    /**
     * Each registry entry is an empty object, and only five village house pools and one processor
     * list are registered, unlike Minecraft, which loads full registries from data packs.
     */
    public MinecraftServer() {
        MappedRegistry<StructureTemplatePool> pools = new MappedRegistry<>(Registries.f_256948_);
        for (String village : List.of("plains", "desert", "savanna", "snowy", "taiga")) {
            pools.register(ResourceKey.m_135785_(Registries.f_256948_, new ResourceLocation("minecraft", "village/" + village + "/houses")), new StructureTemplatePool(List.of()));
        }
        MappedRegistry<StructureProcessorList> processors = new MappedRegistry<>(Registries.f_257011_);
        processors.register(ResourceKey.m_135785_(Registries.f_257011_, new ResourceLocation("minecraft", "empty")), new StructureProcessorList());
        MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.f_256944_);
        // Structure ids come from JSON files on the class path rather than from a data pack; for
        // example ns/worldgen/structure/a/b.json under a data root gives ns:a/b.
        for (ResourceLocation id : dataFiles("worldgen/structure/")) {
            structures.register(ResourceKey.m_135785_(Registries.f_256944_, id), new Structure());
        }
        registryAccess = new RegistryAccess.ImmutableRegistryAccess(List.of(pools, processors, structures));
        for (ResourceKey<Level> dimension : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
            levels.put(dimension, new ServerLevel(this, dimension));
        }
    }

    public RegistryAccess.Frozen m_206579_() {
        return registryAccess;
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public RecipeManager m_129894_() {
        return recipeManager;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    private static List<ResourceLocation> dataFiles(String dir) {
        List<ResourceLocation> ids = new ArrayList<>();
        try {
            Enumeration<URL> roots = MinecraftServer.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URI uri = roots.nextElement().toURI();
                Path root;
                if ("jar".equals(uri.getScheme())) {
                    try {
                        root = FileSystems.newFileSystem(uri, Map.of()).getPath("/data");
                    } catch (FileSystemAlreadyExistsException e) {
                        root = FileSystems.getFileSystem(uri).getPath("/data");
                    }
                } else {
                    root = Path.of(uri);
                }
                Path base = root;
                try (Stream<Path> files = Files.walk(base)) {
                    files.map(f -> base.relativize(f).toString().replace('\\', '/')).forEach(rel -> {
                        int slash = rel.indexOf('/');
                        if (slash > 0 && rel.endsWith(".json") && rel.startsWith(dir, slash + 1)) {
                            ids.add(new ResourceLocation(rel.substring(0, slash), rel.substring(slash + 1 + dir.length(), rel.length() - 5)));
                        }
                    });
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read data/*/" + dir, e);
        }
        return ids;
    }
}
