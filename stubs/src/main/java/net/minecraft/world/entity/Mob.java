// Stand-in for Minecraft's Mob (the game can't be had here): goal selectors, controls and navigation, target, persistence, drop chances, spawn finalizing and interaction.
package net.minecraft.world.entity;

import java.util.Arrays;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    protected int f_21364_;
    protected final float[] f_21347_ = new float[2];
    protected final float[] f_21348_ = new float[4];
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean aggressive;
    private boolean spawnCancelled;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        Arrays.fill(f_21347_, 0.085F);
        Arrays.fill(f_21348_, 0.085F);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = m_6037_(level);
        if (!level.f_46443_) {
            m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22268_(Attributes.f_22282_, 0.0);
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    @Override
    protected void m_6140_() {
        // Navigation and the move, look and jump controls are not ticked here, unlike Minecraft's
        // server AI step.
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        m_8024_();
    }

    protected void m_8024_() {
    }

    public LookControl m_21563_() {
        return f_21365_;
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            this.target = event.getNewTarget();
        }
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    protected boolean m_8028_() {
        return false;
    }

    public void setSpawnCancelled(boolean cancel) {
        this.spawnCancelled = cancel;
    }

    public boolean isSpawnCancelled() {
        return spawnCancelled;
    }

    /**
     * Returns the data unchanged, while Minecraft also rolls left-handedness and a follow range
     * bonus here.
     */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        return spawnData;
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        (slot.m_20743_() == EquipmentSlot.Type.HAND ? f_21347_ : f_21348_)[slot.m_20749_()] = chance;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = (slot.m_20743_() == EquipmentSlot.Type.HAND ? f_21347_ : f_21348_)[slot.m_20749_()];
            // This stub has no looting bonus, no vanishing-curse check and no random wear on
            // dropped gear, unlike Minecraft.
            if (!stack.m_41619_() && (recentlyHit || chance > 1.0F) && f_19796_.m_188501_() < chance) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    public void m_21391_(Entity entity, float maxYRot, float maxXRot) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = entity.m_20188_() - m_20188_();
        // The turn snaps straight to the target, and the max angles are ignored, though Minecraft
        // limits each step by them.
        m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    public boolean m_7327_(Entity target) {
        // Only the raw attack damage is dealt, while Minecraft adds enchantment damage, knockback
        // and fire.
        return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public void m_8032_() {
        SoundEvent sound = m_7515_();
        if (sound != null) {
            m_5496_(sound, 1.0F, 1.0F);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
