/*
 * Declares the mod's items, creative tab and two recipe serializers as static deferred-register
 * entries, then connects them and the other mod registries to the loading lifecycle. The
 * constructor attaches every deferred register to the mod event bus, so each supplier below runs
 * only when Forge fires registration for that registry. This is why item suppliers can call get()
 * on blocks, and why entity, sound and effect registry objects can be handed over unresolved.
 * After registration, common setup starts networking, Curios slot types and spawn rules, and the
 * attribute event gives thirteen entity types their attribute sets. Client-only code sets the mint
 * crop's render layer and binds renderers to fourteen entity types; the game bus receives this
 * instance for the server-start log line.
 */
package com.telvenix.telvenix;

import com.mojang.logging.LogUtils;
import com.telvenix.telvenix.entity.AzhiEntity;
import com.telvenix.telvenix.entity.ChangweiEntity;
import com.telvenix.telvenix.entity.ChenJingLiEntity;
import com.telvenix.telvenix.entity.FuzhouWildDogEntity;
import com.telvenix.telvenix.entity.GallstoneWolfEntity;
import com.telvenix.telvenix.entity.HuayaCounterTerrorismGuardEntity;
import com.telvenix.telvenix.entity.HuayaEliteThugEntity;
import com.telvenix.telvenix.entity.HuayaThugEntity;
import com.telvenix.telvenix.entity.LiYunEntity;
import com.telvenix.telvenix.entity.QiuBoEntity;
import com.telvenix.telvenix.entity.ShiliuzhongDragonEntity;
import com.telvenix.telvenix.entity.XuanDogEntity;
import com.telvenix.telvenix.entity.YinglongEntity;
import com.telvenix.telvenix.entity.client.AzhiRenderer;
import com.telvenix.telvenix.entity.client.ChangweiRenderer;
import com.telvenix.telvenix.entity.client.ChenJingLiRenderer;
import com.telvenix.telvenix.entity.client.FuzhouWildDogRenderer;
import com.telvenix.telvenix.entity.client.GoldIngotRenderer;
import com.telvenix.telvenix.entity.client.HuayaCounterTerrorismGuardRenderer;
import com.telvenix.telvenix.entity.client.HuayaEliteThugRenderer;
import com.telvenix.telvenix.entity.client.HuayaThugRenderer;
import com.telvenix.telvenix.entity.client.LiYunRenderer;
import com.telvenix.telvenix.entity.client.QiuBoRenderer;
import com.telvenix.telvenix.entity.client.ShiliuzhongDragonRenderer;
import com.telvenix.telvenix.entity.client.XuanDogRenderer;
import com.telvenix.telvenix.entity.client.YinglongRenderer;
import com.telvenix.telvenix.item.DogBeatingStickItem;
import com.telvenix.telvenix.item.DogWhistleItem;
import com.telvenix.telvenix.item.FuYunSuoItem;
import com.telvenix.telvenix.item.GouDanItem;
import com.telvenix.telvenix.item.HextechXuanmuSpeedItem;
import com.telvenix.telvenix.item.HuayaKeyItem;
import com.telvenix.telvenix.item.HuayaSharesCertificateItem;
import com.telvenix.telvenix.item.LastXuanCardItem;
import com.telvenix.telvenix.item.LongDanItem;
import com.telvenix.telvenix.item.MuteDogPotionItem;
import com.telvenix.telvenix.item.NegevXuanmuItem;
import com.telvenix.telvenix.item.NetheriteDogBeatingStickItem;
import com.telvenix.telvenix.item.QiuBoArmorItem;
import com.telvenix.telvenix.item.QiuBoArmorMaterial;
import com.telvenix.telvenix.item.QiuBoLiningSmithingRecipe;
import com.telvenix.telvenix.item.RemoveQiuBoLiningRecipe;
import com.telvenix.telvenix.item.S6DengDingMedalItem;
import com.telvenix.telvenix.item.ShiliuzhongUniformArmorItem;
import com.telvenix.telvenix.item.ShiliuzhongUniformMaterial;
import com.telvenix.telvenix.item.SoleItem;
import com.telvenix.telvenix.item.SoleSwordItem;
import com.telvenix.telvenix.item.XuanmuGlassesItem;
import com.telvenix.telvenix.item.XuanmuOpticImplantItem;
import com.telvenix.telvenix.item.XuanmuPerformerItem;
import com.telvenix.telvenix.item.XunLongChiItem;
import com.telvenix.telvenix.item.YanyueDaoItem;
import com.telvenix.telvenix.item.YuHanBagItem;
import com.telvenix.telvenix.network.ModNetwork;

import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SmithingTemplateItem;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

import top.theillusivec4.curios.api.SlotTypeMessage;

/**
 * The annotation value must match the mod id declared in the mod metadata. FML builds this class
 * through the constructor that takes the loading context, and every static field below is
 * initialised when the class loads, before that constructor body runs.
 */
@Mod(TelveNixMod.MODID)
public class TelveNixMod {
    /**
     * The translation keys written out below ("item.telvenix...",
     * "itemGroup.telvenix...") repeat this id as literal text. They will not follow a change
     * to the constant.
     */
    public static final String MODID = "telvenix";
    /**
     * Shared by the setup and server-start callbacks below for their completion messages.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * These three deferred registers only collect suppliers under the mod namespace; nothing is
     * constructed until the constructor attaches them to the mod bus and Forge fires the matching
     * registry event. New entries must be added as static fields like those below, because a
     * deferred register rejects registrations once its registry event has fired.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MODID);

    /**
     * The id becomes telvenix:qiubo_suit_lining, which recipe files name as their type so they are
     * parsed by QiuBoLiningSmithingRecipe's serializer. The supplier returns the existing
     * Serializer.INSTANCE singleton rather than building a new one, so the registry holds that
     * same instance.
     */
    public static final RegistryObject<RecipeSerializer<?>> QIU_BO_SUIT_LINING_SERIALIZER = RECIPE_SERIALIZERS.register("qiubo_suit_lining", () -> QiuBoLiningSmithingRecipe.Serializer.INSTANCE);

    /**
     * Same pattern for the lining-removal recipe; renaming either id breaks every recipe file that
     * names it as its type.
     */
    public static final RegistryObject<RecipeSerializer<?>> REMOVE_QIUBO_LINING_SERIALIZER = RECIPE_SERIALIZERS.register("remove_qiubo_lining", () -> RemoveQiuBoLiningRecipe.Serializer.INSTANCE);

    /**
     * All five xuan_mai entries use the same builder chain shape, with the m_38765_ call first,
     * and differ only in the int and float passed to it.
     */
    public static final RegistryObject<Item> XUAN_MAI = ITEMS.register("xuan_mai", () ->
        new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38765_()
                .m_38760_(4)
                .m_38758_(0.6f)
                .m_38767_())));

    /**
     * XUAN_MAI_S is also the icon of XUANGOU_TAB, so renaming or removing it means changing the
     * tab's icon supplier as well.
     */
    public static final RegistryObject<Item> XUAN_MAI_S = ITEMS.register("xuan_mai_s", () ->
        new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38765_()
                .m_38760_(6)
                .m_38758_(0.8f)
                .m_38767_())));

    public static final RegistryObject<Item> XUAN_MAI_BOOST = ITEMS.register("xuan_mai_boost", () ->
        new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38765_()
                .m_38760_(6)
                .m_38758_(0.7f)
                .m_38767_())));

    /**
     * XUAN_MAI_COFFEE and XUAN_MAI_LIUSHEN repeat XUAN_MAI_BOOST's values exactly (6 and 0.7f), so
     * within this class the three differ only by registry id.
     */
    public static final RegistryObject<Item> XUAN_MAI_COFFEE = ITEMS.register("xuan_mai_coffee", () ->
        new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38765_()
                .m_38760_(6)
                .m_38758_(0.7f)
                .m_38767_())));

    public static final RegistryObject<Item> XUAN_MAI_LIUSHEN = ITEMS.register("xuan_mai_liushen", () ->
        new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38765_()
                .m_38760_(6)
                .m_38758_(0.7f)
                .m_38767_())));

    public static final RegistryObject<Item> MINT = ITEMS.register("mint", () ->
        new Item(new Item.Properties()));

    /**
     * ItemNameBlockItem places MINT_CROP. Calling get() inside the supplier works because Forge
     * fires block registration before item registration, whatever order the registers are attached
     * in the constructor.
     */
    public static final RegistryObject<Item> MINT_SEEDS = ITEMS.register("mint_seeds", () ->
        new ItemNameBlockItem(ModBlocks.MINT_CROP.get(), new Item.Properties()));

    /**
     * YanyueDaoItem is built with no arguments, so its properties are set inside that class rather
     * than here; DOG_BEATING_STICK, SOLE_SWORD and NETHERITE_DOG_BEATING_STICK follow the same
     * pattern.
     */
    public static final RegistryObject<Item> YANYUE_DAO = ITEMS.register("yanyue_dao", () ->
        new YanyueDaoItem());

    public static final RegistryObject<Item> XUANMU_GLASSES = ITEMS.register("xuanmu_glasses", () ->
        new XuanmuGlassesItem(new Item.Properties()));

    /**
     * Like MINT_SEEDS, this resolves its block with get() inside the supplier, which only runs
     * after blocks are registered.
     */
    public static final RegistryObject<Item> XUANMU_OPTICIAN_TABLE_ITEM = ITEMS.register("xuanmu_optician_table", () ->
        new BlockItem(ModBlocks.XUANMU_OPTICIAN_TABLE.get(), new Item.Properties()));

    /**
     * ForgeSpawnEggItem receives the RegistryObject ModEntities.AZHI itself, not its value, so the
     * entity type is resolved later rather than while items are built. The two ints are the egg's
     * base and spot colours written as 0xRRGGBB values; every egg below follows this pattern.
     */
    public static final RegistryObject<Item> AZHI_SPAWN_EGG =
        ITEMS.register("azhi_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.AZHI,
            0x8B0000,
            0xFF8C00,
            new Item.Properties()));

    public static final RegistryObject<Item> GALLSTONE_WOLF_SPAWN_EGG =
        ITEMS.register("gallstone_wolf_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.GALLSTONE_WOLF,
            0x808080,
            0xCD853F,
            new Item.Properties()));

    public static final RegistryObject<Item> FUZHOU_WILD_DOG_SPAWN_EGG =
        ITEMS.register("fuzhou_wild_dog_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.FUZHOU_WILD_DOG,
            0x333333,
            0x555555,
            new Item.Properties()));

    public static final RegistryObject<Item> SHILIUZHONG_DRAGON_SPAWN_EGG =
        ITEMS.register("shiliuzhong_dragon_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.SHILIUZHONG_DRAGON,
            0xCC0000,
            0xFF6600,
            new Item.Properties()));

    public static final RegistryObject<Item> S6_DENG_DING_MEDAL = ITEMS.register("s6_deng_ding_medal", () ->
        new S6DengDingMedalItem(new Item.Properties().m_41487_(1)));

    /**
     * RecordItem's first argument is the comparator signal a jukebox emits while this disc plays,
     * and the last is the disc length in ticks: 3200 / 20 = 160 seconds. The sound is passed as
     * ModSounds.XUAN_FENG_CHE, not its value, so the sound event resolves after its own registry
     * has filled.
     */
    public static final RegistryObject<Item> XUAN_FENG_CHE_RECORD = ITEMS.register("xuan_feng_che_record", () ->
        new RecordItem(15, ModSounds.XUAN_FENG_CHE,
            new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), 3200));

    /**
     * Length 2400 ticks gives 2400 / 20 = 120 seconds, and the comparator value 14 keeps this disc
     * distinguishable from XUAN_FENG_CHE's 15.
     */
    public static final RegistryObject<Item> DA_HUO_JI_RECORD = ITEMS.register("da_huo_ji_record", () ->
        new RecordItem(14,
            ModSounds.DA_HUO_JI,
            new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC),
            2400));

    /**
     * Raw dog meat, cooked dog meat and PAN_FRIED_XUANDOG_STEAK call m_38757_ where the mince, the
     * xuan_mai foods and the bowl dishes call m_38765_. Raw and cooked differ otherwise only in
     * their int and float, 3 and 0.3f against 6 and 0.6f.
     */
    public static final RegistryObject<Item> DOG_MEAT = ITEMS.register("dog_meat", () ->
        new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(3)
                .m_38758_(0.3f)
                .m_38757_()
                .m_38767_())));

    public static final RegistryObject<Item> COOKED_DOG_MEAT = ITEMS.register("cooked_dog_meat", () ->
        new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(6)
                .m_38758_(0.6f)
                .m_38757_()
                .m_38767_())));

    public static final RegistryObject<Item> DOG_MEAT_MINCE = ITEMS.register("dog_meat_mince", () ->
        new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(2)
                .m_38758_(0.2f)
                .m_38765_()
                .m_38767_())));

    /**
     * These three raw tangyuan items are plain Items with no food properties, so they cannot be
     * eaten as they are.
     */
    public static final RegistryObject<Item> RAW_TANGYUAN = ITEMS.register("raw_tangyuan", () ->
        new Item(new Item.Properties()));

    public static final RegistryObject<Item> RAW_DOG_MEAT_TANGYUAN = ITEMS.register("raw_dog_meat_tangyuan", () ->
        new Item(new Item.Properties()));

    public static final RegistryObject<Item> RAW_XUANMAI_TANGYUAN = ITEMS.register("raw_xuanmai_tangyuan", () ->
        new Item(new Item.Properties()));

    /**
     * BowlFoodItem hands back a bowl after eating. The BULAI effect is wrapped in a supplier, so
     * ModEffects.BULAI.get() runs when the food's effects are read rather than while the item is
     * built. 1200 ticks is 60 seconds at amplifier 0 (level I), and the 1.0f chance applies it
     * every time the food is eaten.
     */
    public static final RegistryObject<Item> TANGYUAN = ITEMS.register("tangyuan", () ->
        new BowlFoodItem(new Item.Properties()
            .m_41487_(1)
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(5)
                .m_38758_(0.6f)
                .m_38765_()
                .effect(() -> new MobEffectInstance(ModEffects.BULAI.get(), 1200, 0), 1.0f)
                .m_38767_())));

    /**
     * Same shape as TANGYUAN with a larger int and float and a longer BULAI effect: 3600 / 20 =
     * 180 seconds.
     */
    public static final RegistryObject<Item> DOG_MEAT_TANGYUAN = ITEMS.register("dog_meat_tangyuan", () ->
        new BowlFoodItem(new Item.Properties()
            .m_41487_(1)
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(8)
                .m_38758_(0.8f)
                .m_38765_()
                .effect(() -> new MobEffectInstance(ModEffects.BULAI.get(), 3600, 0), 1.0f)
                .m_38767_())));

    /**
     * The weakest of the three cooked tangyuan: its 600 ticks give 30 seconds of BULAI.
     */
    public static final RegistryObject<Item> XUANMAI_TANGYUAN = ITEMS.register("xuanmai_tangyuan", () ->
        new BowlFoodItem(new Item.Properties()
            .m_41487_(1)
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(4)
                .m_38758_(0.4f)
                .m_38765_()
                .effect(() -> new MobEffectInstance(ModEffects.BULAI.get(), 600, 0), 1.0f)
                .m_38767_())));

    public static final RegistryObject<Item> LAST_XUAN_CARD = ITEMS.register("last_xuan_card", () ->
        new LastXuanCardItem(new Item.Properties()));

    public static final RegistryObject<Item> JIE_SHI = ITEMS.register("jie_shi", () ->
        new Item(new Item.Properties()));

    public static final RegistryObject<Item> LONG_DAN_SHI = ITEMS.register("long_dan_shi", () ->
        new Item(new Item.Properties()));

    public static final RegistryObject<Item> LONG_ZHU = ITEMS.register("long_zhu", () ->
        new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    /**
     * The five components are translation keys for the template's name, its applies-to and
     * ingredients lines, and its base and addition slot descriptions. The two empty lists give the
     * smithing screen no placeholder icons to cycle in those slots, and the keys must exist in the
     * language files or the raw key text is shown.
     */
    public static final RegistryObject<Item> HUA_YA_SMITHING_TEMPLATE = ITEMS.register("hua_ya_smithing_template", () ->
        new SmithingTemplateItem(
            Component.m_237115_("item.telvenix.hua_ya_smithing_template"),
            Component.m_237115_("item.telvenix.hua_ya_smithing_template.applies_to"),
            Component.m_237115_("item.telvenix.hua_ya_smithing_template.ingredients"),
            Component.m_237115_("item.telvenix.hua_ya_smithing_template.base_slot_description"),
            Component.m_237115_("item.telvenix.hua_ya_smithing_template.additions_slot_description"),
            List.of(),
            List.of()));

    public static final RegistryObject<Item> GOU_DAN = ITEMS.register("gou_dan", () ->
        new GouDanItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> LONG_DAN = ITEMS.register("long_dan", () ->
        new LongDanItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * The bowl dishes from here and the two plain dishes after them take their effects from
     * vanilla MobEffects fields instead of ModEffects. At 20 ticks per second, 3600 is 180
     * seconds, 2400 is 120 seconds and 1200 is 60 seconds, all at amplifier 0 with chance 1.0f.
     */
    public static final RegistryObject<Item> XUANMA_FRIED_RICE = ITEMS.register("xuanma_fried_rice", () ->
        new BowlFoodItem(new Item.Properties()
            .m_41487_(1)
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(10)
                .m_38758_(0.9f)
                .m_38765_()
                .effect(() -> new MobEffectInstance(MobEffects.f_19596_, 3600, 0), 1.0f)
                .m_38767_())));

    public static final RegistryObject<Item> LIYUN_THICK_SOUP = ITEMS.register("liyun_thick_soup", () ->
        new BowlFoodItem(new Item.Properties()
            .m_41487_(1)
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(8)
                .m_38758_(0.8f)
                .m_38765_()
                .effect(() -> new MobEffectInstance(MobEffects.f_19606_, 2400, 0), 1.0f)
                .m_38767_())));

    public static final RegistryObject<Item> YUNYU_OYAKODON = ITEMS.register("yunyu_oyakodon", () ->
        new BowlFoodItem(new Item.Properties()
            .m_41487_(1)
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(12)
                .m_38758_(1.0f)
                .m_38765_()
                .effect(() -> new MobEffectInstance(MobEffects.f_19600_, 2400, 0), 1.0f)
                .m_38767_())));

    /**
     * Not a BowlFoodItem, so eating it leaves no bowl; it shares the m_38757_ call with the dog
     * meat entries.
     */
    public static final RegistryObject<Item> PAN_FRIED_XUANDOG_STEAK = ITEMS.register("pan_fried_xuandog_steak", () ->
        new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(9)
                .m_38758_(0.8f)
                .m_38757_()
                .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 1200, 0), 1.0f)
                .m_38767_())));

    /**
     * The only food entry in this class whose builder calls neither m_38765_ nor m_38757_.
     */
    public static final RegistryObject<Item> DEEP_SEA_YUZI_SKEWER = ITEMS.register("deep_sea_yuzi_skewer", () ->
        new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(7)
                .m_38758_(0.7f)
                .effect(() -> new MobEffectInstance(MobEffects.f_19608_, 3600, 0), 1.0f)
                .m_38767_())));

    public static final RegistryObject<Item> YUHAN_BAG = ITEMS.register("yuhan_bag", () ->
        new YuHanBagItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> MUTE_DOG_POTION = ITEMS.register("mute_dog_potion", () ->
        new MuteDogPotionItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> DOG_BEATING_STICK = ITEMS.register("dog_beating_stick", () ->
        new DogBeatingStickItem());

    public static final RegistryObject<Item> XUN_LONG_CHI = ITEMS.register("xun_long_chi", () ->
        new XunLongChiItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> SOLE = ITEMS.register("sole", () ->
        new SoleItem(new Item.Properties()));

    public static final RegistryObject<Item> SOLE_SWORD = ITEMS.register("sole_sword", () ->
        new SoleSwordItem());

    /**
     * The int passed to each HuayaKeyItem runs from 2 to 5 and matches the numbers of the
     * HUAYA_BLAST_DOOR items. Challenge block 1 has no key or blast door item with the same number
     * in this class.
     */
    public static final RegistryObject<Item> HUAYA_KEY_2 = ITEMS.register("huaya_key_2", () ->
        new HuayaKeyItem(2, new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> HUAYA_KEY_3 = ITEMS.register("huaya_key_3", () ->
        new HuayaKeyItem(3, new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> HUAYA_KEY_4 = ITEMS.register("huaya_key_4", () ->
        new HuayaKeyItem(4, new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> HUAYA_KEY_5 = ITEMS.register("huaya_key_5", () ->
        new HuayaKeyItem(5, new Item.Properties().m_41487_(1)));

    /**
     * The five challenge blocks and four blast doors get plain BlockItems. Each resolves its block
     * with get() inside the supplier, relying on blocks being registered before items.
     */
    public static final RegistryObject<Item> HUAYA_CHALLENGE_BLOCK_1_ITEM = ITEMS.register("huaya_challenge_block_1", () ->
        new BlockItem(ModBlocks.HUAYA_CHALLENGE_BLOCK_1.get(), new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_CHALLENGE_BLOCK_2_ITEM = ITEMS.register("huaya_challenge_block_2", () ->
        new BlockItem(ModBlocks.HUAYA_CHALLENGE_BLOCK_2.get(), new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_CHALLENGE_BLOCK_3_ITEM = ITEMS.register("huaya_challenge_block_3", () ->
        new BlockItem(ModBlocks.HUAYA_CHALLENGE_BLOCK_3.get(), new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_CHALLENGE_BLOCK_4_ITEM = ITEMS.register("huaya_challenge_block_4", () ->
        new BlockItem(ModBlocks.HUAYA_CHALLENGE_BLOCK_4.get(), new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_CHALLENGE_BLOCK_5_ITEM = ITEMS.register("huaya_challenge_block_5", () ->
        new BlockItem(ModBlocks.HUAYA_CHALLENGE_BLOCK_5.get(), new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_BLAST_DOOR_2_ITEM = ITEMS.register("huaya_blast_door_2", () ->
        new BlockItem(ModBlocks.HUAYA_BLAST_DOOR_2.get(), new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_BLAST_DOOR_3_ITEM = ITEMS.register("huaya_blast_door_3", () ->
        new BlockItem(ModBlocks.HUAYA_BLAST_DOOR_3.get(), new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_BLAST_DOOR_4_ITEM = ITEMS.register("huaya_blast_door_4", () ->
        new BlockItem(ModBlocks.HUAYA_BLAST_DOOR_4.get(), new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_BLAST_DOOR_5_ITEM = ITEMS.register("huaya_blast_door_5", () ->
        new BlockItem(ModBlocks.HUAYA_BLAST_DOOR_5.get(), new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_SHARES_CERTIFICATE = ITEMS.register("huaya_shares_certificate", () ->
        new HuayaSharesCertificateItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> XUANMU_PERFORMER = ITEMS.register("xuanmu_performer", () ->
        new XuanmuPerformerItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> NEGEV_XUANMU = ITEMS.register("negev_xuanmu", () ->
        new NegevXuanmuItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> HEXTECH_XUANMU_SPEED = ITEMS.register("hextech_xuanmu_speed", () ->
        new HextechXuanmuSpeedItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> NETHERITE_DOG_BEATING_STICK = ITEMS.register("netherite_dog_beating_stick", () ->
        new NetheriteDogBeatingStickItem());

    public static final RegistryObject<Item> XUANMU_OPTIC_IMPLANT = ITEMS.register("xuanmu_optic_implant", () ->
        new XuanmuOpticImplantItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * All four Qiu Bo pieces share QiuBoArmorMaterial.INSTANCE and the same m_41486_ property
     * call, so a change to the material affects the whole set at once.
     */
    public static final RegistryObject<Item> QIU_BO_HELMET = ITEMS.register("qiu_bo_helmet", () ->
        new QiuBoArmorItem(QiuBoArmorMaterial.INSTANCE, ArmorItem.Type.HELMET, new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> QIU_BO_CHESTPLATE = ITEMS.register("qiu_bo_chestplate", () ->
        new QiuBoArmorItem(QiuBoArmorMaterial.INSTANCE, ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> QIU_BO_LEGGINGS = ITEMS.register("qiu_bo_leggings", () ->
        new QiuBoArmorItem(QiuBoArmorMaterial.INSTANCE, ArmorItem.Type.LEGGINGS, new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> QIU_BO_BOOTS = ITEMS.register("qiu_bo_boots", () ->
        new QiuBoArmorItem(QiuBoArmorMaterial.INSTANCE, ArmorItem.Type.BOOTS, new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> DOG_WHISTLE = ITEMS.register("dog_whistle", () ->
        new DogWhistleItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> FU_YUN_SUO = ITEMS.register("fu_yun_suo", () ->
        new FuYunSuoItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> LI_YUN_SPAWN_EGG =
        ITEMS.register("li_yun_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.LI_YUN,
            0xFFB07C,
            0x8B4513,
            new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_THUG_SPAWN_EGG =
        ITEMS.register("huaya_thug_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.HUAYA_THUG,
            0x2C3E50,
            0xE74C3C,
            new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_ELITE_THUG_SPAWN_EGG =
        ITEMS.register("huaya_elite_thug_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.HUAYA_ELITE_THUG,
            0x1A252F,
            0xC0392B,
            new Item.Properties()));

    public static final RegistryObject<Item> HUAYA_COUNTER_TERRORISM_GUARD_SPAWN_EGG =
        ITEMS.register("huaya_counter_terrorism_guard_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.HUAYA_COUNTER_TERRORISM_GUARD,
            0x00416A,
            0x6699CC,
            new Item.Properties()));

    public static final RegistryObject<Item> CHANGWEI_SPAWN_EGG =
        ITEMS.register("changwei_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.CHANGWEI,
            0x4A4A4A,
            0xC0392B,
            new Item.Properties()));

    public static final RegistryObject<Item> YINGLONG_SPAWN_EGG =
        ITEMS.register("yinglong_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.YINGLONG,
            0x1A0033,
            0x00FF88,
            new Item.Properties()));

    public static final RegistryObject<Item> QIU_BO_SPAWN_EGG =
        ITEMS.register("qiu_bo_spawn_egg", () -> new ForgeSpawnEggItem(
            ModEntities.QIU_BO,
            0x2C1810,
            0x8B0000,
            new Item.Properties()));

    public static final RegistryObject<Item> PEE_POOL_ITEM = ITEMS.register("pee_pool", () ->
        new BlockItem(ModBlocks.PEE_POOL.get(), new Item.Properties()));

    /**
     * The uniform set is built like the Qiu Bo set but uses its own ShiliuzhongUniformMaterial and
     * makes no m_41486_ call.
     */
    public static final RegistryObject<Item> SHILIUZHONG_UNIFORM_HELMET = ITEMS.register("shiliuzhong_uniform_helmet", () ->
        new ShiliuzhongUniformArmorItem(ShiliuzhongUniformMaterial.INSTANCE, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<Item> SHILIUZHONG_UNIFORM_CHESTPLATE = ITEMS.register("shiliuzhong_uniform_chestplate", () ->
        new ShiliuzhongUniformArmorItem(ShiliuzhongUniformMaterial.INSTANCE, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    public static final RegistryObject<Item> SHILIUZHONG_UNIFORM_LEGGINGS = ITEMS.register("shiliuzhong_uniform_leggings", () ->
        new ShiliuzhongUniformArmorItem(ShiliuzhongUniformMaterial.INSTANCE, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    public static final RegistryObject<Item> SHILIUZHONG_UNIFORM_BOOTS = ITEMS.register("shiliuzhong_uniform_boots", () ->
        new ShiliuzhongUniformArmorItem(ShiliuzhongUniformMaterial.INSTANCE, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The tab title comes from the translation key itemGroup.telvenix.xuangou_tab, and
     * withTabsBefore orders it relative to the vanilla tab named there. The icon is deferred
     * through a lambda because RegistryObject.get() fails while the item registry is still empty.
     */
    public static final RegistryObject<CreativeModeTab> XUANGOU_TAB = CREATIVE_MODE_TABS.register("xuangou_tab", () ->
        CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.telvenix.xuangou_tab"))
            .withTabsBefore(CreativeModeTabs.f_256797_)
            .m_257737_(() -> XUAN_MAI_S.get().m_7968_())
            .m_257501_((parameters, output) -> {
                // Entries appear in the tab in exactly this order, which differs from field order
                // (MINT comes first here, and LI_YUN's egg sits apart from the other eggs). The
                // list is written out by hand, so a newly declared item shows up in this tab only
                // after a matching line is added.
                output.m_246326_(MINT.get());
                output.m_246326_(MINT_SEEDS.get());
                output.m_246326_(XUAN_MAI.get());
                output.m_246326_(XUAN_MAI_S.get());
                output.m_246326_(XUAN_MAI_BOOST.get());
                output.m_246326_(XUAN_MAI_COFFEE.get());
                output.m_246326_(XUAN_MAI_LIUSHEN.get());
                output.m_246326_(YANYUE_DAO.get());
                output.m_246326_(XUANMU_GLASSES.get());
                output.m_246326_(XUANMU_OPTICIAN_TABLE_ITEM.get());
                output.m_246326_(AZHI_SPAWN_EGG.get());
                output.m_246326_(GALLSTONE_WOLF_SPAWN_EGG.get());
                output.m_246326_(FUZHOU_WILD_DOG_SPAWN_EGG.get());
                output.m_246326_(SHILIUZHONG_DRAGON_SPAWN_EGG.get());
                output.m_246326_(HUAYA_THUG_SPAWN_EGG.get());
                output.m_246326_(HUAYA_ELITE_THUG_SPAWN_EGG.get());
                output.m_246326_(HUAYA_COUNTER_TERRORISM_GUARD_SPAWN_EGG.get());
                output.m_246326_(CHANGWEI_SPAWN_EGG.get());
                output.m_246326_(YINGLONG_SPAWN_EGG.get());
                output.m_246326_(QIU_BO_SPAWN_EGG.get());
                output.m_246326_(S6_DENG_DING_MEDAL.get());
                output.m_246326_(XUAN_FENG_CHE_RECORD.get());
                output.m_246326_(DA_HUO_JI_RECORD.get());
                output.m_246326_(DOG_MEAT.get());
                output.m_246326_(COOKED_DOG_MEAT.get());
                output.m_246326_(DOG_MEAT_MINCE.get());
                output.m_246326_(RAW_TANGYUAN.get());
                output.m_246326_(RAW_DOG_MEAT_TANGYUAN.get());
                output.m_246326_(RAW_XUANMAI_TANGYUAN.get());
                output.m_246326_(TANGYUAN.get());
                output.m_246326_(DOG_MEAT_TANGYUAN.get());
                output.m_246326_(XUANMAI_TANGYUAN.get());
                output.m_246326_(LAST_XUAN_CARD.get());
                output.m_246326_(JIE_SHI.get());
                output.m_246326_(LONG_DAN_SHI.get());
                output.m_246326_(LONG_ZHU.get());
                output.m_246326_(HUA_YA_SMITHING_TEMPLATE.get());
                output.m_246326_(GOU_DAN.get());
                output.m_246326_(LONG_DAN.get());
                output.m_246326_(MUTE_DOG_POTION.get());
                output.m_246326_(DOG_BEATING_STICK.get());
                output.m_246326_(XUN_LONG_CHI.get());
                output.m_246326_(SOLE.get());
                output.m_246326_(SOLE_SWORD.get());
                output.m_246326_(FU_YUN_SUO.get());
                output.m_246326_(LI_YUN_SPAWN_EGG.get());
                output.m_246326_(XUANMA_FRIED_RICE.get());
                output.m_246326_(LIYUN_THICK_SOUP.get());
                output.m_246326_(YUNYU_OYAKODON.get());
                output.m_246326_(PAN_FRIED_XUANDOG_STEAK.get());
                output.m_246326_(DEEP_SEA_YUZI_SKEWER.get());
                output.m_246326_(YUHAN_BAG.get());
                output.m_246326_(SHILIUZHONG_UNIFORM_HELMET.get());
                output.m_246326_(SHILIUZHONG_UNIFORM_CHESTPLATE.get());
                output.m_246326_(SHILIUZHONG_UNIFORM_LEGGINGS.get());
                output.m_246326_(SHILIUZHONG_UNIFORM_BOOTS.get());
                output.m_246326_(PEE_POOL_ITEM.get());
                output.m_246326_(HUAYA_KEY_2.get());
                output.m_246326_(HUAYA_KEY_3.get());
                output.m_246326_(HUAYA_KEY_4.get());
                output.m_246326_(HUAYA_KEY_5.get());
                output.m_246326_(HUAYA_CHALLENGE_BLOCK_1_ITEM.get());
                output.m_246326_(HUAYA_CHALLENGE_BLOCK_2_ITEM.get());
                output.m_246326_(HUAYA_CHALLENGE_BLOCK_3_ITEM.get());
                output.m_246326_(HUAYA_CHALLENGE_BLOCK_4_ITEM.get());
                output.m_246326_(HUAYA_CHALLENGE_BLOCK_5_ITEM.get());
                output.m_246326_(HUAYA_BLAST_DOOR_2_ITEM.get());
                output.m_246326_(HUAYA_BLAST_DOOR_3_ITEM.get());
                output.m_246326_(HUAYA_BLAST_DOOR_4_ITEM.get());
                output.m_246326_(HUAYA_BLAST_DOOR_5_ITEM.get());
                output.m_246326_(HUAYA_SHARES_CERTIFICATE.get());
                output.m_246326_(XUANMU_PERFORMER.get());
                output.m_246326_(NEGEV_XUANMU.get());
                output.m_246326_(HEXTECH_XUANMU_SPEED.get());
                output.m_246326_(NETHERITE_DOG_BEATING_STICK.get());
                output.m_246326_(XUANMU_OPTIC_IMPLANT.get());
                output.m_246326_(QIU_BO_HELMET.get());
                output.m_246326_(QIU_BO_CHESTPLATE.get());
                output.m_246326_(QIU_BO_LEGGINGS.get());
                output.m_246326_(QIU_BO_BOOTS.get());
                output.m_246326_(DOG_WHISTLE.get());
            })
            .m_257652_()
    );

    /**
     * Forge supplies the loading context, and its mod event bus carries every registration and
     * lifecycle event wired up here. Everything added to that bus must be attached during
     * construction, before FML starts firing those events.
     */
    public TelveNixMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // Entities are attached first, but Forge fires the registry events in its own fixed order,
        // so the attachment order here does not decide which registry fills first.
        ModEntities.ENTITIES.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ModEffects.EFFECTS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModPOIs.POI_TYPES.register(modEventBus);
        ModVillagers.PROFESSIONS.register(modEventBus);
        ModEnchantments.ENCHANTMENTS.register(modEventBus);
        RECIPE_SERIALIZERS.register(modEventBus);
        // Both listeners fire after every registry event, so the get() calls inside them find
        // filled registries.
        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::onClientSetup);

        // Registers this instance on the game bus, which picks up only its non-static
        // @SubscribeEvent methods, here onServerStarting. The private listeners above are not
        // annotated, so they are not registered a second time.
        MinecraftForge.EVENT_BUS.register(this);
        VillagePoolInjector.register();

        // The COMMON config is built from Config.SPEC; its values can be read only once the config
        // file has been loaded, which happens after construction.
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Runs once during common setup, on both client and server. Networking is set up directly,
     * while slot types and spawn rules go into a queued block.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // ModNetwork.register runs directly on the setup thread, where other mods may be setting
        // up in parallel. The Curios messages and spawn placements below are queued with
        // enqueueWork, so they run on the main thread after that parallel phase.
        ModNetwork.register();
        event.enqueueWork(() -> {
            // Each message asks the mod with id curios to register one slot type of size 1, named
            // head, body, charm and back in turn. Each message is built by a supplier, so its
            // SlotTypeMessage is created only when that message is read.
            InterModComms.sendTo("curios", "register_type", () ->
                new SlotTypeMessage.Builder("head").size(1).build());
            InterModComms.sendTo("curios", "register_type", () ->
                new SlotTypeMessage.Builder("body").size(1).build());
            InterModComms.sendTo("curios", "register_type", () ->
                new SlotTypeMessage.Builder("charm").size(1).build());
            InterModComms.sendTo("curios", "register_type", () ->
                new SlotTypeMessage.Builder("back").size(1).build());
            // Wild dogs may spawn on any ground position, with no light or difficulty check
            SpawnPlacements.m_21754_(ModEntities.FUZHOU_WILD_DOG.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) -> true);
            // The three Huaya types use Monster::m_219013_ as their spawn predicate instead of the
            // always-true lambda used for wild dogs, so their natural spawns must pass that
            // vanilla check.
            SpawnPlacements.m_21754_(ModEntities.HUAYA_THUG.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_);
            SpawnPlacements.m_21754_(ModEntities.HUAYA_ELITE_THUG.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_);
            SpawnPlacements.m_21754_(ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_);
        });
        // Logged when the setup method returns; the queued work above may still be pending, so
        // this line can appear before the slot types and spawn placements are registered.
        LOGGER.info("炫狗乐事 模组加载完成！");
    }

    /**
     * Thirteen entity types get attribute sets here, each built from a static builder on the
     * entity class. GOLD_INGOT_PROJECTILE, which has a renderer below, has no entry here.
     */
    private void registerAttributes(final EntityAttributeCreationEvent event) {
        // XUAN_DOG, GALLSTONE_WOLF, FUZHOU_WILD_DOG and YINGLONG take their builders from
        // inherited static methods (m_30425_, m_27455_), while the rest call their own
        // createAttributes.
        event.put(ModEntities.XUAN_DOG.get(), XuanDogEntity.m_30425_().m_22265_());
        event.put(ModEntities.AZHI.get(), AzhiEntity.createAttributes().m_22265_());
        event.put(ModEntities.GALLSTONE_WOLF.get(), GallstoneWolfEntity.m_30425_().m_22265_());
        event.put(ModEntities.FUZHOU_WILD_DOG.get(), FuzhouWildDogEntity.m_30425_().m_22265_());
        event.put(ModEntities.SHILIUZHONG_DRAGON.get(), ShiliuzhongDragonEntity.createAttributes().m_22265_());
        event.put(ModEntities.LI_YUN.get(), LiYunEntity.createAttributes().m_22265_());
        event.put(ModEntities.CHEN_JING_LI.get(), ChenJingLiEntity.createAttributes().m_22265_());
        event.put(ModEntities.HUAYA_THUG.get(), HuayaThugEntity.createAttributes().m_22265_());
        event.put(ModEntities.HUAYA_ELITE_THUG.get(), HuayaEliteThugEntity.createAttributes().m_22265_());
        event.put(ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(), HuayaCounterTerrorismGuardEntity.createAttributes().m_22265_());
        event.put(ModEntities.CHANGWEI.get(), ChangweiEntity.createAttributes().m_22265_());
        event.put(ModEntities.YINGLONG.get(), YinglongEntity.m_27455_().m_22265_());
        event.put(ModEntities.QIU_BO.get(), QiuBoEntity.createAttributes().m_22265_());
    }

    /**
     * Fired only on the physical client. It sets the block render layer for MINT_CROP to the type
     * returned by RenderType.m_110463_(); the crop's seed item is not affected.
     */
    private void onClientSetup(final FMLClientSetupEvent event) {
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.MINT_CROP.get(), RenderType.m_110463_());
        LOGGER.info("炫狗乐事 客户端设置完成");
    }

    /**
     * Found through the instance registration in the constructor; it only logs and changes no
     * state.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("炫狗乐事 服务器启动完成");
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each call pairs an entity type with a renderer factory, and the factory runs when
            // the client builds its entity renderers. An entity type with no entry here has no
            // renderer for the client to draw it with.
            event.registerEntityRenderer(ModEntities.XUAN_DOG.get(), XuanDogRenderer::new);
            event.registerEntityRenderer(ModEntities.AZHI.get(), AzhiRenderer::new);
            // Uses vanilla WolfRenderer instead of a mod renderer class, so this type draws with
            // the wolf model and the textures that renderer picks for the entity's state.
            event.registerEntityRenderer(ModEntities.GALLSTONE_WOLF.get(), WolfRenderer::new);
            event.registerEntityRenderer(ModEntities.FUZHOU_WILD_DOG.get(), FuzhouWildDogRenderer::new);
            event.registerEntityRenderer(ModEntities.SHILIUZHONG_DRAGON.get(), ShiliuzhongDragonRenderer::new);
            event.registerEntityRenderer(ModEntities.LI_YUN.get(), LiYunRenderer::new);
            event.registerEntityRenderer(ModEntities.CHEN_JING_LI.get(), ChenJingLiRenderer::new);
            // The gold ingot projectile is the one type that gets a renderer here but no attribute
            // entry in registerAttributes.
            event.registerEntityRenderer(ModEntities.GOLD_INGOT_PROJECTILE.get(), GoldIngotRenderer::new);
            event.registerEntityRenderer(ModEntities.HUAYA_THUG.get(), HuayaThugRenderer::new);
            event.registerEntityRenderer(ModEntities.HUAYA_ELITE_THUG.get(), HuayaEliteThugRenderer::new);
            event.registerEntityRenderer(ModEntities.HUAYA_COUNTER_TERRORISM_GUARD.get(), HuayaCounterTerrorismGuardRenderer::new);
            event.registerEntityRenderer(ModEntities.CHANGWEI.get(), ChangweiRenderer::new);
            event.registerEntityRenderer(ModEntities.YINGLONG.get(), YinglongRenderer::new);
            event.registerEntityRenderer(ModEntities.QIU_BO.get(), QiuBoRenderer::new);
        }
    }
}
