// Stand-in for Minecraft's Entity (the game can't be had here): level, UUID, position, rotation, motion, size, riding, name, Forge data and capabilities, removal, save and load.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    /**
     * One shared set of damage sources serves all entities; Minecraft takes them from the entity's
     * level.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource f_19796_;
    protected final SynchedEntityData f_19804_;
    protected UUID uuid;
    public int f_19797_;
    public int f_19802_;
    public boolean f_19864_;
    public boolean f_19812_;
    public float f_19789_;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private Component customName;
    private CompoundTag persistentData;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private RemovalReason removalReason;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean noGravity;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.f_19796_ = level.f_46441_;
        // Uses two raw random longs, without the version-4 and variant bits Minecraft sets in
        // entity UUIDs.
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        gatherCapabilities();
    }

    protected void m_8097_() {
    }

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    /**
     * Only counts ticks and burns off fire time here; fire deals no damage and no fluid or portal
     * checks run.
     */
    public void m_8119_() {
        f_19797_++;
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public ChunkPos m_146902_() {
        return new ChunkPos((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.85F;
    }

    /**
     * Always the standing eye height from the type's size, whatever the current pose.
     */
    public final float m_20192_() {
        return m_6431_(Pose.STANDING, type.m_20680_());
    }

    public final double m_20188_() {
        return y + m_20192_();
    }

    /**
     * partialTick is ignored here; Minecraft blends the previous and current positions.
     */
    public final Vec3 m_20299_(float partialTick) {
        return new Vec3(x, m_20188_(), z);
    }

    public float m_20205_() {
        return type.m_20680_().f_20377_;
    }

    public final AABB m_20191_() {
        EntityDimensions d = type.m_20680_();
        return new AABB(x - d.f_20377_ / 2.0, y, z - d.f_20377_ / 2.0, x + d.f_20377_ / 2.0, y + d.f_20378_, z + d.f_20377_ / 2.0);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public final Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19812_ = true;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6027_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    /**
     * Checks only the single block at the feet; Minecraft tracks fluid touching the whole box each
     * tick.
     */
    public boolean m_20069_() {
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_5833_() {
        return false;
    }

    public Component m_7755_() {
        return customName != null ? customName : type.m_20676_();
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    public String m_6302_() {
        return uuid.toString();
    }

    public void m_213846_(Component message) {
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    @Nullable
    public ItemEntity m_19998_(ItemLike item) {
        return m_20000_(item, 0);
    }

    @Nullable
    public ItemEntity m_20000_(ItemLike item, int yOffset) {
        return spawnAtLocation(new ItemStack(item), yOffset);
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        return spawnAtLocation(stack, 0.0F);
    }

    private ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) {
            return null;
        }
        // The dropped item gets no default pick-up delay here.
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
        level.m_7967_(item);
        return item;
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel server ? server.m_7654_() : null;
    }

    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Always false here; Minecraft compares scoreboard teams.
     */
    public boolean m_7307_(Entity other) {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public final boolean m_213877_() {
        return removalReason != null;
    }

    public final void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) {
            return;
        }
        removalReason = reason;
        m_8127_();
        new ArrayList<>(passengers).forEach(Entity::m_8127_);
        if (level instanceof ServerLevel server) {
            // Every other player in the level is told, not only those tracking the entity as in
            // Minecraft.
            for (ServerPlayer player : new ArrayList<>(server.m_6907_())) {
                if (player != this) {
                    m_6452_(player);
                }
            }
        }
        invalidateCaps();
    }

    public void onAddedToWorld() {
        if (level instanceof ServerLevel server) {
            // Sent to every other player in the level at once, not as players come into tracking
            // range.
            for (ServerPlayer player : new ArrayList<>(server.m_6907_())) {
                if (player != this) {
                    m_6457_(player);
                }
            }
        }
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    public boolean m_20329_(Entity vehicle) {
        // Only self-riding and re-riding are refused; Minecraft also refuses loops through the
        // vehicle chain and vehicles that cannot take the passenger.
        if (vehicle == this || vehicle == this.vehicle) {
            return false;
        }
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /**
     * Uses its own keys and a plain-text name here, not Minecraft's Pos, Motion and Rotation lists
     * and JSON name; fire and air are not saved.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", x);
        tag.m_128347_("PosY", y);
        tag.m_128347_("PosZ", z);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        if (customName != null) {
            tag.m_128359_("CustomName", customName.getString());
        }
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        tag.m_128365_("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData").m_6426_();
        }
        if (tag.m_128441_("ForgeCaps")) {
            deserializeCaps(tag.m_128469_("ForgeCaps"));
        }
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "', " + x + ", " + y + ", " + z + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
