/*
 * Defines a five-stage mint crop, ages 0 to 4, whose outline grows 2 pixels taller per stage. Its
 * drops depend on whether the age has reached 4. The age property, the maximum age and the state
 * definition must agree, because SHAPES is indexed directly by age.
 */
package com.telvenix.telvenix.block;

import com.telvenix.telvenix.TelveNixMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MintCropBlock extends CropBlock {

    /**
     * The range 0 to 4 gives five states, matching the five SHAPES entries and the 4 returned by
     * m_7419_.
     */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 4);

    /**
     * Indexed by age: heights of 2, 4, 6, 8 and 10 out of 16, so age 2 is 6 pixels high.
     */
    private static final VoxelShape[] SHAPES = {
        Block.m_49796_(0, 0, 0, 16, 2, 16),
        Block.m_49796_(0, 0, 0, 16, 4, 16),
        Block.m_49796_(0, 0, 0, 16, 6, 16),
        Block.m_49796_(0, 0, 0, 16, 8, 16),
        Block.m_49796_(0, 0, 0, 16, 10, 16)
    };

    public MintCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public IntegerProperty m_7959_() {
        return AGE;
    }

    @Override
    public int m_7419_() {
        return 4;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The index comes from m_52305_(state), the same value the drop logic treats as age; AGE's
        // bounds keep it within the array.
        return SHAPES[this.m_52305_(state)];
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers AGE so every state of this block carries it.
        builder.m_61104_(new Property[]{AGE});
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(TelveNixMod.MINT_SEEDS.get());
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();
        int age = this.m_52305_(state);

        // Any age below 4 drops exactly one seed and no mint.
        if (age < this.m_7419_()) {
            drops.add(new ItemStack(TelveNixMod.MINT_SEEDS.get(), 1));
            return drops;
        }

        // The random source is taken from the loot builder, so the count is rolled once per drop
        // computation.
        RandomSource random = builder.m_287258_().m_213780_();
        int mintCount = 3 + random.m_188503_(2);  // 3-4 mint
        drops.add(new ItemStack(TelveNixMod.MINT.get(), mintCount));
        // A mature crop therefore yields, for example, 3 mint and 2 seeds.
        drops.add(new ItemStack(TelveNixMod.MINT_SEEDS.get(), 2));  // 2 seeds

        return drops;
    }
}
