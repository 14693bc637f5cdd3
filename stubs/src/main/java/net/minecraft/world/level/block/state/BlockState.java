// Stand-in for Minecraft's BlockState (the game can't be had here): a block with property values; use and random tick hand on to the block.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block owner;
    private final ImmutableMap<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Block m_60734_() {
        return owner;
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    /**
     * Only one block counts as air in this stub, whereas Minecraft also treats cave air and void
     * air as air.
     */
    public boolean m_60795_() {
        return owner == Blocks.f_50016_;
    }

    public boolean m_280296_() {
        return !m_60795_() && owner.properties.hasCollision;
    }

    public boolean m_60815_() {
        return owner.properties.canOcclude;
    }

    /**
     * Replaceable only when air in this stub, whereas Minecraft also lets blocks such as water and
     * tall grass be replaced.
     */
    public boolean m_247087_() {
        return m_60795_();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> wanted = new HashMap<>(values);
        wanted.put(property, value);
        for (BlockState state : owner.m_49965_().m_61056_()) {
            if (state.values.equals(wanted)) {
                return state;
            }
        }
        throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
    }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) {
        owner.m_213898_(this, level, pos, random);
    }

    @Override
    public String toString() {
        return owner + (values.isEmpty() ? "" : values.toString());
    }
}
