// Stand-in for Minecraft's BlockBehaviour (the game can't be had here): a block's properties and the behaviour blocks override.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /**
     * Any breakable block breaks in one tick here, whatever the tool or hardness, and only a
     * negative destroy time gives 0, unlike the game's speed-based progress.
     */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        return properties.destroyTime < 0 ? 0.0F : 1.0F;
    }

    /**
     * Always 0 here, whereas the game's default gives full opacity for solid blocks.
     */
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    /**
     * Empty here instead of rolling the game's loot table, so broken blocks drop nothing unless
     * overridden.
     */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        return List.of();
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean dynamicShape;
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.f_56742_;
        MapColor mapColor;
        PushReaction pushReaction = PushReaction.NORMAL;

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.properties;
            Properties copy = new Properties();
            copy.hasCollision = from.hasCollision;
            copy.canOcclude = from.canOcclude;
            copy.isRandomlyTicking = from.isRandomlyTicking;
            copy.dynamicShape = from.dynamicShape;
            copy.destroyTime = from.destroyTime;
            copy.explosionResistance = from.explosionResistance;
            copy.soundType = from.soundType;
            copy.mapColor = from.mapColor;
            copy.pushReaction = from.pushReaction;
            return copy;
        }

        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        public Properties m_60977_() {
            isRandomlyTicking = true;
            return this;
        }

        public Properties m_60966_() {
            return m_60913_(0.0F, 0.0F);
        }

        /**
         * The game clamps resistance to at least 0, but this stores it as given.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_278166_(PushReaction pushReaction) {
            this.pushReaction = pushReaction;
            return this;
        }

        public Properties m_284180_(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public Properties m_60988_() {
            dynamicShape = true;
            return this;
        }
    }
}
