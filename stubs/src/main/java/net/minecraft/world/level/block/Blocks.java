// Stand-in for Minecraft's Blocks (the game can't be had here): the vanilla blocks the mod names, registered under minecraft:<name>.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_60910_()));
    public static final Block f_50058_ = register("glass", new Block(Properties.m_284310_().m_60913_(0.3F, 0.3F).m_60955_()));
    public static final Block f_50132_ = register("oak_fence", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_)));
    public static final Block f_50326_ = register("light_weighted_pressure_plate", new Block(Properties.m_284310_().m_60910_().m_60913_(0.5F, 0.5F).m_60918_(SoundType.f_56743_)));
    /**
     * Water is a plain block here with no fluid, unlike the game's liquid block.
     */
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().m_60910_().m_60913_(100.0F, 100.0F)));
    public static final Block f_50092_ = register("wheat", new CropBlock(Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56758_).m_278166_(PushReaction.DESTROY)));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
