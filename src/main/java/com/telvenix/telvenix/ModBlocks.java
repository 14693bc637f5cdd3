/*
 * Declares the mod's blocks as deferred registrations in the telvenix namespace: a mint crop, an
 * optician table, a pee pool, five Huaya challenge blocks numbered 1 to 5 and four Huaya blast
 * doors numbered 2 to 5. Each entry holds a supplier, so no block is constructed until BLOCKS runs
 * its registration, and each RegistryObject resolves only after that. Each challenge block
 * receives its stage number plus an unmodifiable List.of of entity suppliers that read from
 * ModEntities. Those suppliers are stored, not called, so ModEntities does not have to be
 * registered when the blocks are built. ModPOIs reads XUANMU_OPTICIAN_TABLE from here inside its
 * own supplier, so this register has to be populated before the POI one.
 */
package com.telvenix.telvenix;

import com.telvenix.telvenix.block.HuayaBlastDoorBlock;
import com.telvenix.telvenix.block.HuayaChallengeBlock;
import com.telvenix.telvenix.block.MintCropBlock;
import com.telvenix.telvenix.block.PeePoolBlock;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The five challenge blocks share one property chain except for the MapColor argument: f_283818_
 * for stages 1, 2 and 4, f_283913_ for stage 3 and f_283927_ for stage 5. Their spawn lists hold
 * 5, 6, 3, 5 and 1 suppliers. A repeated supplier, such as the five HUAYA_THUG lambdas in stage 1,
 * is a separate list element each time, so each list carries a count of entries, not a set of
 * distinct types.
 */
public class ModBlocks {
    /**
     * Ids become telvenix:<name>. Saved worlds refer to blocks by that id, so renaming a
     * registered name orphans blocks already placed.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "telvenix");

    /**
     * The crop's chain starts from the vanilla constant Blocks.f_50092_ rather than a fresh
     * m_284310_() chain. It is the only block here given PushReaction.DESTROY: the table sets no
     * push reaction, while every Huaya challenge block and door uses PushReaction.BLOCK.
     */
    public static final RegistryObject<Block> MINT_CROP =
            BLOCKS.register("mint_crop", () -> new MintCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56758_).m_278166_(PushReaction.DESTROY)));

    // Optician table block
    public static final RegistryObject<Block> XUANMU_OPTICIAN_TABLE =
            BLOCKS.register("xuanmu_optician_table", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60913_(2.0f, 3.0f).m_60918_(SoundType.f_56736_).m_60955_()));

    // Pee pool block
    public static final RegistryObject<Block> PEE_POOL =
            BLOCKS.register("pee_pool", () -> new PeePoolBlock());

    // ========== HUAYA DIMENSION CHALLENGE BLOCKS ==========

    // Stage 1 Challenge Block - 5 Huaya Thugs
    public static final RegistryObject<Block> HUAYA_CHALLENGE_BLOCK_1 =
            BLOCKS.register("huaya_challenge_block_1", () -> new HuayaChallengeBlock(
                    1,
                    List.of(
                            () -> ModEntities.HUAYA_THUG.get(),
                            () -> ModEntities.HUAYA_THUG.get(),
                            () -> ModEntities.HUAYA_THUG.get(),
                            () -> ModEntities.HUAYA_THUG.get(),
                            () -> ModEntities.HUAYA_THUG.get()
                    ),
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283818_)
                            .m_60913_(-1.0f, 3600000.0F)
                            .m_60918_(SoundType.f_56742_)
                            .m_278166_(PushReaction.BLOCK)
            ));

    // Stage 2 Challenge Block - 3 Huaya Thugs + 3 Elite Thugs
    public static final RegistryObject<Block> HUAYA_CHALLENGE_BLOCK_2 =
            BLOCKS.register("huaya_challenge_block_2", () -> new HuayaChallengeBlock(
                    2,
                    List.of(
                            () -> ModEntities.HUAYA_THUG.get(),
                            () -> ModEntities.HUAYA_THUG.get(),
                            () -> ModEntities.HUAYA_THUG.get(),
                            () -> ModEntities.HUAYA_ELITE_THUG.get(),
                            () -> ModEntities.HUAYA_ELITE_THUG.get(),
                            () -> ModEntities.HUAYA_ELITE_THUG.get()
                    ),
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283818_)
                            .m_60913_(-1.0f, 3600000.0F)
                            .m_60918_(SoundType.f_56742_)
                            .m_278166_(PushReaction.BLOCK)
            ));

    // Stage 3 Challenge Block - 2 Elite Thugs + Changwei
    public static final RegistryObject<Block> HUAYA_CHALLENGE_BLOCK_3 =
            BLOCKS.register("huaya_challenge_block_3", () -> new HuayaChallengeBlock(
                    3,
                    List.of(
                            () -> ModEntities.CHANGWEI.get(),
                            () -> ModEntities.HUAYA_ELITE_THUG.get(),
                            () -> ModEntities.HUAYA_ELITE_THUG.get()
                    ),
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283913_)
                            .m_60913_(-1.0f, 3600000.0F)
                            .m_60918_(SoundType.f_56742_)
                            .m_278166_(PushReaction.BLOCK)
            ));

    // Stage 4 Challenge Block - 5 Huaya Counter Terrorism Guards
    public static final RegistryObject<Block> HUAYA_CHALLENGE_BLOCK_4 =
            BLOCKS.register("huaya_challenge_block_4", () -> new HuayaChallengeBlock(
                    4,
                    List.of(
                            () -> ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(),
                            () -> ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(),
                            () -> ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(),
                            () -> ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(),
                            () -> ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get()
                    ),
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283818_)
                            .m_60913_(-1.0f, 3600000.0F)
                            .m_60918_(SoundType.f_56742_)
                            .m_278166_(PushReaction.BLOCK)
            ));

    // Stage 5 Challenge Block - Qiu Bo
    public static final RegistryObject<Block> HUAYA_CHALLENGE_BLOCK_5 =
            BLOCKS.register("huaya_challenge_block_5", () -> new HuayaChallengeBlock(
                    5,
                    List.of(
                            () -> ModEntities.QIU_BO.get()
                    ),
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283927_)
                            .m_60913_(-1.0f, 3600000.0F)
                            .m_60918_(SoundType.f_56742_)
                            .m_278166_(PushReaction.BLOCK)
            ));

    // ========== HUAYA DIMENSION BLAST DOORS ==========

    public static final RegistryObject<Block> HUAYA_BLAST_DOOR_2 =
            BLOCKS.register("huaya_blast_door_2", () -> new HuayaBlastDoorBlock(
                    2,
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283906_)
                            .m_60913_(5.0f, 1200.0f)
                            .m_60918_(SoundType.f_56743_)
                            .m_60955_()
                            .m_278166_(PushReaction.BLOCK)
            ));

    /**
     * All four doors use an identical property chain, so the leading number is the only per-door
     * value. Here it is 3, matching the stage number passed to HUAYA_CHALLENGE_BLOCK_3.
     */
    public static final RegistryObject<Block> HUAYA_BLAST_DOOR_3 =
            BLOCKS.register("huaya_blast_door_3", () -> new HuayaBlastDoorBlock(
                    3,
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283906_)
                            .m_60913_(5.0f, 1200.0f)
                            .m_60918_(SoundType.f_56743_)
                            .m_60955_()
                            .m_278166_(PushReaction.BLOCK)
            ));

    /**
     * Number 4 pairs with HUAYA_CHALLENGE_BLOCK_4, the stage whose list holds five
     * HUAYA_COUNTER_TERRORISM_GUARD suppliers.
     */
    public static final RegistryObject<Block> HUAYA_BLAST_DOOR_4 =
            BLOCKS.register("huaya_blast_door_4", () -> new HuayaBlastDoorBlock(
                    4,
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283906_)
                            .m_60913_(5.0f, 1200.0f)
                            .m_60918_(SoundType.f_56743_)
                            .m_60955_()
                            .m_278166_(PushReaction.BLOCK)
            ));

    /**
     * Number 5 pairs with HUAYA_CHALLENGE_BLOCK_5, whose list holds a single QIU_BO supplier. Door
     * numbers run 2 to 5 while stages run 1 to 5, so stage 1 has no door counterpart in this
     * class.
     */
    public static final RegistryObject<Block> HUAYA_BLAST_DOOR_5 =
            BLOCKS.register("huaya_blast_door_5", () -> new HuayaBlastDoorBlock(
                    5,
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283906_)
                            .m_60913_(5.0f, 1200.0f)
                            .m_60918_(SoundType.f_56743_)
                            .m_60955_()
                            .m_278166_(PushReaction.BLOCK)
            ));

    /**
     * Unlike the entries above, MINT and MINT_SEEDS are plain mutable statics outside any
     * register. They stay null until some other code assigns them, so reading them earlier yields
     * null rather than throwing.
     */
    public static Item MINT;
    /**
     * As with MINT, no id is attached here, and assigning this field does not register anything.
     */
    public static Item MINT_SEEDS;
}
