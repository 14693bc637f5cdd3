// Stand-in for Minecraft's Player (the game can't be had here): name-based UUID, inventory, abilities, cooldowns, chat and sounds kept in lists, interaction and attack.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    public final List<Component> chat = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public int f_36079_;

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22268_(Attributes.f_22283_, Attributes.f_22283_.m_22082_());
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_()) {
            return result;
        }
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            InteractionResult itemResult = stack.m_41647_(this, living, hand);
            if (itemResult.m_19077_()) {
                return itemResult;
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * Damage is only the attack-damage attribute; the game also scales it by attack strength, adds
     * criticals and enchantment bonus, and fires Forge's AttackEntityEvent.
     */
    public void m_5706_(Entity target) {
        ItemStack stack = m_21120_(InteractionHand.MAIN_HAND);
        if (target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_))
                && target instanceof LivingEntity living && !stack.m_41619_()) {
            stack.m_41640_(living, this);
        }
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /**
     * includeThrowerName is ignored and the drop gets no throw speed or pickup delay, both of
     * which the game's drop sets.
     */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    public boolean m_36341_() {
        return m_6144_();
    }

    /**
     * The game reads the game mode here; this stub uses the instabuild flag.
     */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /**
     * Only adds to one counter; the game also posts PlayerXpEvent.XpChange and turns points into
     * levels.
     */
    public void m_6756_(int points) {
        f_36079_ += points;
    }

    @Override
    public void m_213846_(Component message) {
        chat.add(message);
    }

    public void m_5661_(Component message, boolean actionBar) {
        chat.add(message);
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public String m_6302_() {
        return name;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    /**
     * Fixed for every pose; the game lowers it when crouching or swimming.
     */
    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return 1.62F;
    }
}
