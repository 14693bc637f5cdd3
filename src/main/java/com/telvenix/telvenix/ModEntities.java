/*
 * Registers the mod's entity types under telvenix, each as a supplier that builds an EntityType
 * from a constructor reference and a MobCategory. Each chain ends with m_20712_ given the same
 * string as the registration name. XUAN_DOG, AZHI, GALLSTONE_WOLF and LI_YUN use CREATURE, the
 * projectile uses MISC, and the rest use MONSTER. HUAYA_THUG, HUAYA_ELITE_THUG,
 * HUAYA_COUNTER_TERRORISM_GUARD, CHANGWEI and QIU_BO are read by the challenge block spawn lists
 * in ModBlocks, so they must be registered before any of those suppliers is called.
 */
package com.telvenix.telvenix;

import com.telvenix.telvenix.entity.AzhiEntity;
import com.telvenix.telvenix.entity.ChangweiEntity;
import com.telvenix.telvenix.entity.ChenJingLiEntity;
import com.telvenix.telvenix.entity.FuzhouWildDogEntity;
import com.telvenix.telvenix.entity.GallstoneWolfEntity;
import com.telvenix.telvenix.entity.GoldIngotProjectile;
import com.telvenix.telvenix.entity.HuayaCounterTerrorismGuardEntity;
import com.telvenix.telvenix.entity.HuayaEliteThugEntity;
import com.telvenix.telvenix.entity.HuayaThugEntity;
import com.telvenix.telvenix.entity.LiYunEntity;
import com.telvenix.telvenix.entity.QiuBoEntity;
import com.telvenix.telvenix.entity.ShiliuzhongDragonEntity;
import com.telvenix.telvenix.entity.XuanDogEntity;
import com.telvenix.telvenix.entity.YinglongEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Every field below adds a supplier here. None of the builders runs until ENTITIES performs
     * registration, so calling get() on a field before then throws.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "telvenix");

    /**
     * The string passed to m_20712_ repeats the registry name, so renaming an entry means changing
     * both strings together.
     */
    public static final RegistryObject<EntityType<XuanDogEntity>> XUAN_DOG = ENTITIES.register("xuan_dog",
            () -> EntityType.Builder.m_20704_(XuanDogEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.8F, 0.8F)
                    .m_20702_(10)
                    .m_20712_("xuan_dog"));

    /**
     * AZHI passes 0.4F, 0.9F, the smallest first pair among the CREATURE entries, and the same 10
     * to m_20702_ as XUAN_DOG.
     */
    public static final RegistryObject<EntityType<AzhiEntity>> AZHI = ENTITIES.register("azhi",
            () -> EntityType.Builder.m_20704_(AzhiEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.4F, 0.9F)
                    .m_20702_(10)
                    .m_20712_("azhi"));

    /**
     * GALLSTONE_WOLF repeats XUAN_DOG's 0.8F, 0.8F but passes 8 instead of 10 to m_20702_.
     */
    public static final RegistryObject<EntityType<GallstoneWolfEntity>> GALLSTONE_WOLF = ENTITIES.register("gallstone_wolf",
            () -> EntityType.Builder.m_20704_(GallstoneWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.8F, 0.8F)
                    .m_20702_(8)
                    .m_20712_("gallstone_wolf"));

    /**
     * FUZHOU_WILD_DOG is the first MONSTER entry; otherwise it is built the same way as the
     * CREATURE entries above.
     */
    public static final RegistryObject<EntityType<FuzhouWildDogEntity>> FUZHOU_WILD_DOG = ENTITIES.register("fuzhou_wild_dog",
            () -> EntityType.Builder.m_20704_(FuzhouWildDogEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 0.6F)
                    .m_20702_(10)
                    .m_20712_("fuzhou_wild_dog"));

    /**
     * SHILIUZHONG_DRAGON passes 16 to m_20702_, as do LI_YUN, CHEN_JING_LI, CHANGWEI and YINGLONG.
     */
    public static final RegistryObject<EntityType<ShiliuzhongDragonEntity>> SHILIUZHONG_DRAGON = ENTITIES.register("shiliuzhong_dragon",
            () -> EntityType.Builder.m_20704_(ShiliuzhongDragonEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 1.9F)
                    .m_20702_(16)
                    .m_20712_("shiliuzhong_dragon"));

    /**
     * LI_YUN is registered as a CREATURE even though it passes the same 16 as the MONSTER entries
     * around it.
     */
    public static final RegistryObject<EntityType<LiYunEntity>> LI_YUN = ENTITIES.register("li_yun",
            () -> EntityType.Builder.m_20704_(LiYunEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(16)
                    .m_20712_("li_yun"));

    public static final RegistryObject<EntityType<ChenJingLiEntity>> CHEN_JING_LI = ENTITIES.register("chen_jing_li",
            () -> EntityType.Builder.m_20704_(ChenJingLiEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 2.7F)
                    .m_20702_(16)
                    .m_20712_("chen_jing_li"));

    /**
     * The explicit <GoldIngotProjectile> type argument fixes the builder's type parameter instead
     * of leaving it to inference from GoldIngotProjectile::new. This makes the chain yield
     * EntityType<GoldIngotProjectile>, matching the field.
     */
    public static final RegistryObject<EntityType<GoldIngotProjectile>> GOLD_INGOT_PROJECTILE = ENTITIES.register("gold_ingot_projectile",
            () -> EntityType.Builder.<GoldIngotProjectile>m_20704_(GoldIngotProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(8)
                    .m_20712_("gold_ingot_projectile"));

    // Huaya Dimension Entities
    public static final RegistryObject<EntityType<HuayaThugEntity>> HUAYA_THUG = ENTITIES.register("huaya_thug",
            () -> EntityType.Builder.m_20704_(HuayaThugEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(8)
                    .m_20712_("huaya_thug"));

    /**
     * Elite thugs fill three slots of the stage 2 list and two of the stage 3 list in ModBlocks.
     * They share 0.6F, 1.95F with the thug, guard and Changwei, and differ only in passing 10 to
     * m_20702_.
     */
    public static final RegistryObject<EntityType<HuayaEliteThugEntity>> HUAYA_ELITE_THUG = ENTITIES.register("huaya_elite_thug",
            () -> EntityType.Builder.m_20704_(HuayaEliteThugEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("huaya_elite_thug"));

    /**
     * Five guard suppliers make up the whole stage 4 list, and this type passes 12 to m_20702_.
     * Across thug, elite thug and guard the values are 8, 10 and 12.
     */
    public static final RegistryObject<EntityType<HuayaCounterTerrorismGuardEntity>> HUAYA_COUNTER_TERRORISM_GUARD = ENTITIES.register("huaya_counter_terrorism_guard",
            () -> EntityType.Builder.m_20704_(HuayaCounterTerrorismGuardEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(12)
                    .m_20712_("huaya_counter_terrorism_guard"));

    /**
     * CHANGWEI is the first element of the stage 3 list, ahead of its two elite thugs.
     */
    public static final RegistryObject<EntityType<ChangweiEntity>> CHANGWEI = ENTITIES.register("changwei",
            () -> EntityType.Builder.m_20704_(ChangweiEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(16)
                    .m_20712_("changwei"));

    /**
     * YINGLONG's first pair is 2.0F, 1.5F, the only entry here whose first value exceeds its
     * second.
     */
    public static final RegistryObject<EntityType<YinglongEntity>> YINGLONG = ENTITIES.register("yinglong",
            () -> EntityType.Builder.m_20704_(YinglongEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.0F, 1.5F)
                    .m_20702_(16)
                    .m_20712_("yinglong"));

    /**
     * QIU_BO is the sole entry of the stage 5 list. It passes 32 to m_20702_, twice the 16 used by
     * the next highest entries.
     */
    public static final RegistryObject<EntityType<QiuBoEntity>> QIU_BO = ENTITIES.register("qiu_bo",
            () -> EntityType.Builder.m_20704_(QiuBoEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0F, 2.4F)
                    .m_20702_(32)
                    .m_20712_("qiu_bo"));
}
