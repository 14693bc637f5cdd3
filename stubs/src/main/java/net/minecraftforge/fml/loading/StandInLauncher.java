// Stand-in for Forge's mod loader (Forge can't be had here): loads the mod once per JVM as Forge's loading part does, and prints what it registered.
package net.minecraftforge.fml.loading;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.load.PluginLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import top.theillusivec4.curios.Curios;

public class StandInLauncher {
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final String JEI_PLUGIN = "Lmezz/jei/api/JeiPlugin;";

    public static String modId;
    public static Object mod;
    public static FMLJavaModLoadingContext context;
    public static final List<Class<?>> subscribers = new ArrayList<>();
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
    public static FMLCommonSetupEvent commonSetup;
    public static FMLClientSetupEvent clientSetup;
    public static EntityRenderersEvent.RegisterLayerDefinitions layerDefinitions;
    public static EntityRenderersEvent.RegisterRenderers renderers;
    public static RegisterKeyMappingsEvent keyMappings;
    public static RegisterGuiOverlaysEvent guiOverlays;
    public static final List<IModPlugin> jeiPlugins = new ArrayList<>();
    public static MinecraftServer server;
    public static final Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades = new LinkedHashMap<>();
    private static boolean started;
    private static RuntimeException failure;

    public static void main(String[] args) {
        load();
        System.out.println(summary());
    }

    public static synchronized void load() {
        if (failure != null) {
            throw failure;
        }
        if (started) {
            return;
        }
        started = true;
        try {
            start();
        } catch (Exception | LinkageError e) {
            failure = new IllegalStateException("Loading the mod failed", e);
            throw failure;
        }
    }

    private static void start() throws Exception {
        ClassLoader loader = StandInLauncher.class.getClassLoader();
        for (Class<?> vanilla : List.of(Blocks.class, Items.class, EntityType.class, MobEffects.class, SoundEvents.class, Enchantments.class)) {
            Class.forName(vanilla.getName(), true, loader);
        }

        Map<String, List<Class<?>>> scan = scan(loader);
        List<Class<?>> mods = scan.get(MOD).stream().filter(c -> c.isAnnotationPresent(Mod.class)).toList();
        // Forge allows several mods to share one mods.toml, but exactly one @Mod class is required
        // here.
        if (mods.size() != 1) {
            throw new IllegalStateException("Expected one @Mod class beside " + MODS_TOML + ", found " + mods);
        }
        Class<?> modClass = mods.get(0);
        modId = modClass.getAnnotation(Mod.class).value();
        ModLoadingContext.get().setActiveNamespace(modId);
        context = new FMLJavaModLoadingContext(modId);
        IEventBus modBus = context.getModEventBus();
        mod = construct(modClass);

        for (Class<?> subscriber : scan.get(SUBSCRIBER)) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // Only the modid and bus are checked here, while Forge also skips a subscriber that is
            // not meant for the running physical side.
            if (annotation != null && (annotation.modid().isEmpty() || annotation.modid().equals(modId))) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
                subscribers.add(subscriber);
            }
        }

        List<IForgeRegistry<?>> registries = new ArrayList<>(ForgeRegistries.all());
        registries.sort(Comparator.comparing((IForgeRegistry<?> r) -> r != ForgeRegistries.BLOCKS)
                .thenComparing(r -> r != ForgeRegistries.ITEMS)
                .thenComparing(r -> r.getRegistryKey().m_135782_().toString()));
        for (IForgeRegistry<?> registry : registries) {
            modBus.post(new RegisterEvent(registry.getRegistryKey()));
        }

        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        modBus.post(new RegisterCapabilitiesEvent());

        // Both setup events run here one after the other on this thread, and client setup fires
        // even with no client, whereas Forge dispatches setup to mods in parallel and fires client
        // setup only on a physical client.
        commonSetup = new FMLCommonSetupEvent();
        modBus.post(commonSetup);
        commonSetup.runEnqueuedWork();
        clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runEnqueuedWork();
        layerDefinitions = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layerDefinitions);
        renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        keyMappings = new RegisterKeyMappingsEvent();
        modBus.post(keyMappings);
        guiOverlays = new RegisterGuiOverlaysEvent();
        modBus.post(guiOverlays);
        ModLoadingContext.get().setActiveNamespace(null);

        Curios.processImc(InterModComms.getMessages("curios"));

        for (Class<?> plugin : scan.get(JEI_PLUGIN)) {
            if (plugin.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(plugin)) {
                IModPlugin instance = (IModPlugin) construct(plugin);
                PluginLoader.load(instance);
                jeiPlugins.add(instance);
            }
        }

        server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        ServerLifecycleHooks.handleServerStarting(server);
        for (VillagerProfession profession : ForgeRegistries.VILLAGER_PROFESSIONS.getValues()) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> levels = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) {
                levels.put(level, new ArrayList<>());
            }
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(levels, profession));
            trades.put(profession, levels);
        }
    }

    private static Object construct(Class<?> type) throws ReflectiveOperationException {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 1 && params[0] == FMLJavaModLoadingContext.class) {
                constructor.setAccessible(true);
                return constructor.newInstance(context);
            }
        }
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * Finds candidate classes by searching the raw bytes of each class file for an annotation's
     * descriptor text, where Forge reads annotations by parsing class files with ASM; a hit that
     * lacks the annotation is dropped later by the reflective checks.
     */
    private static Map<String, List<Class<?>>> scan(ClassLoader loader) throws IOException, URISyntaxException, ClassNotFoundException {
        Map<String, TreeSet<String>> names = new LinkedHashMap<>();
        for (String descriptor : List.of(MOD, SUBSCRIBER, JEI_PLUGIN)) {
            names.put(descriptor, new TreeSet<>());
        }
        TreeSet<Path> roots = new TreeSet<>();
        for (URL url : Collections.list(loader.getResources(MODS_TOML))) {
            if (url.getProtocol().equals("jar")) {
                roots.add(Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()));
            } else {
                roots.add(Paths.get(url.toURI()).getParent().getParent());
            }
        }
        for (Path root : roots) {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        match(names, root.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
                    }
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                match(names, entry.getName(), in.readAllBytes());
                            }
                        }
                    }
                }
            }
        }
        Map<String, List<Class<?>>> found = new LinkedHashMap<>();
        for (Map.Entry<String, TreeSet<String>> entry : names.entrySet()) {
            List<Class<?>> classes = new ArrayList<>();
            for (String name : entry.getValue()) {
                classes.add(Class.forName(name, false, loader));
            }
            found.put(entry.getKey(), classes);
        }
        return found;
    }

    private static void match(Map<String, TreeSet<String>> names, String file, byte[] content) {
        names.forEach((descriptor, matches) -> {
            if (contains(content, descriptor.getBytes(StandardCharsets.UTF_8))) {
                matches.add(file.substring(0, file.length() - ".class".length()).replace('/', '.'));
            }
        });
    }

    private static boolean contains(byte[] content, byte[] wanted) {
        outer:
        for (int i = 0; i <= content.length - wanted.length; i++) {
            for (int j = 0; j < wanted.length; j++) {
                if (content[i + j] != wanted[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    public static String summary() {
        StringBuilder out = new StringBuilder("Loaded mod '" + modId + "' (" + mod.getClass().getName() + ") in the stand-in host\n");
        out.append("  registered under ").append(modId).append(":");
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            long count = registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).count();
            if (count > 0) {
                out.append(' ').append(registry.getRegistryKey().m_135782_().m_135815_()).append('=').append(count);
            }
        }
        out.append("\n  configs: ").append(context.configs.stream().map(ModConfig::getType).map(Enum::name).collect(Collectors.joining(", ")));
        out.append("\n  entity attributes: ").append(attributes.size());
        out.append("\n  entity renderers: ").append(renderers.getRenderers().size());
        out.append("\n  key mappings: ").append(keyMappings.getKeyMappings().size());
        out.append("\n  GUI overlays: ").append(guiOverlays.getOverlays().keySet());
        NetworkRegistry.CHANNELS.forEach((name, channel) ->
                out.append("\n  packets on ").append(name).append(": ").append(channel.messages.size()));
        out.append("\n  JEI extensions: ").append(PluginLoader.SMITHING.size() + PluginLoader.CRAFTING.size())
                .append(" from ").append(PluginLoader.PLUGINS.keySet());
        out.append("\n  Curios slots: ").append(Curios.SLOT_TYPES);
        out.append("\n  villager trades: ");
        out.append(trades.entrySet().stream()
                .filter(e -> ForgeRegistries.VILLAGER_PROFESSIONS.getKey(e.getKey()).m_135827_().equals(modId))
                .map(e -> ForgeRegistries.VILLAGER_PROFESSIONS.getKey(e.getKey()) + " " + new TreeSet<>(e.getValue().keySet()).stream()
                        .filter(level -> !e.getValue().get(level.intValue()).isEmpty())
                        .map(level -> "level " + level + ": " + e.getValue().get(level.intValue()).size())
                        .collect(Collectors.joining(", ", "(", ")")))
                .collect(Collectors.joining(", ")));
        return out.toString();
    }
}
