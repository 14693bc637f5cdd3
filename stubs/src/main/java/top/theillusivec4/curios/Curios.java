// Stand-in for the Curios mod itself (Curios can't be had here): slot types from IMC, the items each player wears, and their worn tick.
package top.theillusivec4.curios;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.SlotTypeMessage;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class Curios {
    public static final Map<String, Integer> SLOT_TYPES = new LinkedHashMap<>();
    /**
     * Worn items live only in this in-memory map, weakly keyed by entity, and are never written to
     * save data, unlike Curios, which stores them with the entity's data.
     */
    private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();
    private static boolean ticking;

    public static void processImc(Stream<InterModComms.IMCMessage> messages) {
        messages.filter(m -> m.method().equals("register_type")).forEach(m -> {
            SlotTypeMessage type = (SlotTypeMessage) m.messageSupplier().get();
            SLOT_TYPES.merge(type.getIdentifier(), type.getSize(), Math::max);
        });
        // Worn items start ticking only after processImc has run once, whereas Curios ticks them
        // through its own listener from start-up.
        if (!ticking) {
            ticking = true;
            MinecraftForge.EVENT_BUS.addListener(Curios::curioTick);
        }
    }

    public static Inventory inventory(LivingEntity entity) {
        return entity instanceof Player ? INVENTORIES.computeIfAbsent(entity, Inventory::new) : null;
    }

    public static boolean equip(LivingEntity entity, String slot, ItemStack stack) {
        Inventory inventory = inventory(entity);
        if (inventory == null || !SLOT_TYPES.containsKey(slot) || stack.m_41619_()) {
            return false;
        }
        TagKey<?> tag = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("curios", slot));
        if (!tag.contains(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))) {
            return false;
        }
        ItemStack[] stacks = inventory.stacks(slot);
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i].m_41619_()) {
                if (stack.m_41720_() instanceof ICurioItem curio && !curio.canEquip(new SlotContext(slot, entity, i), stack)) {
                    return false;
                }
                stacks[i] = stack;
                return true;
            }
        }
        return false;
    }

    public static ItemStack unequip(LivingEntity entity, String slot) {
        Inventory inventory = inventory(entity);
        if (inventory != null && SLOT_TYPES.containsKey(slot)) {
            ItemStack[] stacks = inventory.stacks(slot);
            for (int i = 0; i < stacks.length; i++) {
                if (!stacks[i].m_41619_()) {
                    ItemStack removed = stacks[i];
                    stacks[i] = ItemStack.f_41583_;
                    return removed;
                }
            }
        }
        return ItemStack.f_41583_;
    }

    private static void curioTick(Event event) {
        Inventory inventory = event instanceof LivingEvent.LivingTickEvent tick ? INVENTORIES.get(tick.getEntity()) : null;
        if (inventory != null) {
            for (SlotResult worn : inventory.all()) {
                if (worn.stack().m_41720_() instanceof ICurioItem curio) {
                    curio.curioTick(worn.slotContext(), worn.stack());
                }
            }
        }
    }

    public static class Inventory implements ICuriosItemHandler {
        private final LivingEntity entity;
        private final Map<String, ItemStack[]> slots = new HashMap<>();

        Inventory(LivingEntity entity) {
            this.entity = entity;
        }

        ItemStack[] stacks(String slot) {
            return slots.computeIfAbsent(slot, s -> {
                ItemStack[] stacks = new ItemStack[SLOT_TYPES.get(s)];
                Arrays.fill(stacks, ItemStack.f_41583_);
                return stacks;
            });
        }

        List<SlotResult> all() {
            List<SlotResult> all = new ArrayList<>();
            for (String slot : SLOT_TYPES.keySet()) {
                ItemStack[] stacks = stacks(slot);
                for (int i = 0; i < stacks.length; i++) {
                    all.add(new SlotResult(new SlotContext(slot, entity, i), stacks[i]));
                }
            }
            return all;
        }

        @Override
        public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
            return all().stream().filter(r -> !r.stack().m_41619_() && filter.test(r.stack())).findFirst();
        }

        @Override
        public IItemHandlerModifiable getEquippedCurios() {
            // The handler reads a list taken at call time, so later equips or removals don't show
            // in it, unlike Curios, whose handler views the live slots.
            List<SlotResult> all = all();
            return new IItemHandlerModifiable() {
                @Override
                public int getSlots() {
                    return all.size();
                }

                @Override
                public ItemStack getStackInSlot(int slot) {
                    return all.get(slot).stack();
                }
            };
        }
    }
}
