// Stand-in for Minecraft's LivingEntity (the game can't be had here): health, attributes, effects, equipment, item use, last hurt by, hurt (with a shield block) and death.
package net.minecraft.world.entity;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    private boolean dead;
    public int f_20916_;
    public int f_20919_;
    public boolean f_20911_;
    private int swingTime;
    public float f_20883_;
    public float f_20885_;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Player lastHurtByPlayer;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for " + type);
        }
        this.attributes = new AttributeMap(supplier);
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, Attributes.f_22276_.m_22082_())
                .m_22268_(Attributes.f_22278_, Attributes.f_22278_.m_22082_())
                .m_22268_(Attributes.f_22279_, Attributes.f_22279_.m_22082_())
                .m_22268_(Attributes.f_22284_, Attributes.f_22284_.m_22082_())
                .m_22268_(Attributes.f_22285_, Attributes.f_22285_.m_22082_());
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        if (f_20916_ > 0) {
            f_20916_--;
        }
        if (f_19802_ > 0) {
            f_19802_--;
        }
        // A swing always ends after 6 ticks in this stub, while Minecraft takes the swing length
        // from haste or mining fatigue effects.
        if (f_20911_ && ++swingTime >= 6) {
            f_20911_ = false;
        }
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) {
            lastHurtByMob = null;
        }
        if (lastHurtByPlayer != null && f_19797_ - lastHurtByMobTimestamp > 100) {
            lastHurtByPlayer = null;
        }
        tickEffects();
        if (m_21224_() && ++f_20919_ >= 20 && !(this instanceof Player)) {
            m_142687_(RemovalReason.KILLED);
        }
        m_8107_();
    }

    private void tickEffects() {
        // Expired effects are removed without the expiry event that Forge posts first in the game.
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            if (!effect.m_19552_(this, () -> { }) && activeEffects.get(effect.m_19544_()) == effect) {
                activeEffects.remove(effect.m_19544_());
                effect.m_19544_().m_6386_(this, attributes, effect.m_19564_());
            }
        }
    }

    public void m_8107_() {
        // Only the server AI runs here, while Minecraft's aiStep also moves the entity.
        if (!m_9236_().f_46443_ && !m_21224_()) {
            m_6140_();
        }
    }

    protected void m_6140_() {
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(m_21233_(), health));
    }

    public final float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /**
     * No Forge heal event is posted in this stub, unlike the game, where a listener can cancel or
     * change the heal.
     */
    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.m_22146_(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_() + " on " + m_6095_());
        }
        return instance.m_22135_();
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /**
     * This stub posts no Forge effect events and skips the game's check whether the entity can
     * take the effect at all.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffect effect = instance.m_19544_();
        MobEffectInstance old = activeEffects.get(effect);
        if (old == null) {
            activeEffects.put(effect, instance);
            effect.m_6385_(this, attributes, instance.m_19564_());
            return true;
        }
        int oldAmplifier = old.m_19564_();
        if (old.m_19558_(instance)) {
            effect.m_6386_(this, attributes, oldAmplifier);
            effect.m_6385_(this, attributes, old.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) {
            return false;
        }
        effect.m_6386_(this, attributes, removed.m_19564_());
        return true;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /**
     * This stub has no use duration and posts no Forge start event, so use lasts until m_8095_ is
     * called, which then finishes it at once.
     */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            usedHand = hand;
        }
    }

    public void m_8095_() {
        if (!m_6117_()) {
            return;
        }
        ItemStack before = useItem.m_41777_();
        ItemStack result = useItem.m_41671_(m_9236_(), this);
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, before, 0, result);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultStack() != useItem) {
            m_21008_(usedHand, event.getResultStack());
        }
        m_5810_();
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) {
            for (Pair<MobEffectInstance, Float> pair : food.m_38749_()) {
                MobEffectInstance e = pair.getFirst();
                if (!level.f_46443_ && e != null && level.f_46441_.m_188501_() < pair.getSecond()) {
                    m_7292_(new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_()));
                }
            }
            if (!(this instanceof Player player && player.m_150110_().f_35937_)) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }

    /**
     * Always false in this stub, unlike Minecraft, which reports blocking while a raised shield is
     * in use.
     */
    public boolean m_21254_() {
        return false;
    }

    protected void m_7909_(float damage) {
    }

    // As the host does: a blocking entity blocks a hit whose direct source is in front of it.
    public boolean m_21275_(DamageSource source) {
        // Shield-bypassing damage and piercing arrows are not exempted here as they are in
        // Minecraft.
        Entity from = source.m_7640_();
        if (!m_21254_() || from == null) {
            return false;
        }
        Vec3 to = m_20182_().m_82546_(from.m_20182_());
        Vec3 look = m_20154_();
        return to.f_82479_ * look.f_82479_ + to.f_82481_ * look.f_82481_ < 0.0;
    }

    public boolean m_6162_() {
        return false;
    }

    protected float m_6118_() {
        return 0.42F;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
        swingTime = 0;
    }

    public void m_21190_(InteractionHand hand) {
    }

    /**
     * This stub posts no Forge knockback event and does not halve the old motion, and it adds the
     * lift even in the air, where Minecraft keeps the vertical speed.
     */
    public void m_147240_(double strength, double x, double z) {
        double k = strength * (1.0 - m_21133_(Attributes.f_22278_));
        if (k > 0.0) {
            Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(k);
            f_19812_ = true;
            m_20256_(m_20184_().m_82520_(-push.f_82479_, Math.min(0.4, k), -push.f_82481_));
        }
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    @Nullable
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    /**
     * Armour, absorption and the Forge attack and damage events are left out in this stub, and
     * only the hurt event is posted.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_() || m_213877_()) {
            return false;
        }
        // A blocked hit is charged to the shield and deals nothing.
        boolean blocked = amount > 0.0F && m_21275_(source);
        if (blocked) {
            m_7909_(amount);
            amount = 0.0F;
        }
        // Within the hurt-immunity window only the part of a hit above the last one counts.
        boolean immune = f_19802_ > 10;
        if (immune && amount <= lastHurt) {
            return false;
        }
        float dealt = immune ? amount - lastHurt : amount;
        lastHurt = amount;
        if (!immune) {
            f_19802_ = 20;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
            attacker.lastHurtMob = this;
            attacker.lastHurtMobTimestamp = attacker.f_19797_;
            if (attacker instanceof Player player) {
                lastHurtByPlayer = player;
            }
        }
        f_20916_ = 10;
        if (event.getAmount() > 0.0F) {
            m_21153_(health - event.getAmount());
        }
        if (m_21224_()) {
            SoundEvent sound = m_5592_();
            if (sound != null) {
                // Sounds play at a fixed volume and pitch of 1, not the entity's own volume and
                // voice pitch as in Minecraft.
                m_5496_(sound, 1.0F, 1.0F);
            }
            m_6667_(source);
        } else {
            SoundEvent sound = m_7975_(source);
            if (sound != null) {
                m_5496_(sound, 1.0F, 1.0F);
            }
        }
        return !blocked;
    }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        dead = true;
        if (!m_9236_().f_46443_) {
            // Looting is always 0 in this stub, and no Forge drops event is posted.
            m_7472_(source, 0, lastHurtByPlayer != null);
            m_5907_();
        }
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    protected void m_5907_() {
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        CompoundTag bases = new CompoundTag();
        // Only base values are saved in this stub, while Minecraft also saves each attribute's
        // modifiers.
        for (AttributeInstance instance : attributes.m_22170_()) {
            bases.m_128347_(instance.m_22099_().m_22087_(), instance.m_22115_());
        }
        tag.m_128365_("Attributes", bases);
        tag.m_128350_("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        CompoundTag bases = tag.m_128469_("Attributes");
        for (AttributeInstance instance : attributes.m_22170_()) {
            if (bases.m_128441_(instance.m_22099_().m_22087_())) {
                instance.m_22100_(bases.m_128459_(instance.m_22099_().m_22087_()));
            }
        }
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
    }
}
