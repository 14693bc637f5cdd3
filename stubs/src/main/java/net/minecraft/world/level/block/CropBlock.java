// Stand-in for Minecraft's CropBlock (the game can't be had here): an age that a random tick raises by one and bone meal by two to five.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty f_52244_ = IntegerProperty.m_61631_("age", 0, 7);

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    protected IntegerProperty m_7959_() {
        return f_52244_;
    }

    public int m_7419_() {
        return 7;
    }

    public int m_52305_(BlockState state) {
        return state.m_61143_(m_7959_());
    }

    public BlockState m_52289_(int age) {
        return m_49966_().m_61124_(m_7959_(), age);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52244_);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Each random tick adds one age here, with none of the game's light, farmland or
        // growth-chance checks, and age 7 stays put.
        int age = m_52305_(state);
        if (age < m_7419_()) {
            level.m_7731_(pos, m_52289_(age + 1), 2);
        }
    }

    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int age = Math.min(m_7419_(), m_52305_(state) + 2 + random.m_188503_(4));
        level.m_7731_(pos, m_52289_(age), 2);
    }
}
