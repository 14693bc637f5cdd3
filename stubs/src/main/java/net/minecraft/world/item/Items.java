// Stand-in for Minecraft's Items (the game can't be had here): the vanilla items the mod and the stand-in name, registered as minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = item("air");
    public static final Item f_41870_ = item("white_wool");
    public static final Item f_41904_ = item("glass");
    public static final Item f_42027_ = item("glass_pane");
    public static final Item f_42153_ = item("redstone_block");
    public static final Item f_42354_ = armor("turtle_helmet", ArmorMaterials.TURTLE, ArmorItem.Type.HELMET);
    /**
     * No durability is set, so the stack's damage method returns at once for these swords, unlike
     * the game's iron and stone swords.
     */
    public static final Item f_42383_ = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4f, new Item.Properties()));
    public static final Item f_42386_ = item("iron_axe");
    public static final Item f_42391_ = item("diamond_axe");
    public static final Item f_42398_ = item("stick");
    public static final Item f_42399_ = item("bowl");
    public static final Item f_42411_ = item("bow");
    public static final Item f_42415_ = item("diamond");
    public static final Item f_42417_ = item("gold_ingot");
    public static final Item f_42418_ = item("netherite_ingot");
    public static final Item f_42419_ = item("netherite_scrap");
    public static final Item f_42425_ = register("stone_sword", new SwordItem(Tiers.STONE, 3, -2.4f, new Item.Properties()));
    public static final Item f_42428_ = item("stone_axe");
    public static final Item f_42446_ = item("bucket");
    public static final Item f_42455_ = item("milk_bucket");
    public static final Item f_42464_ = armor("chainmail_helmet", ArmorMaterials.CHAIN, ArmorItem.Type.HELMET);
    public static final Item f_42465_ = armor("chainmail_chestplate", ArmorMaterials.CHAIN, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42466_ = armor("chainmail_leggings", ArmorMaterials.CHAIN, ArmorItem.Type.LEGGINGS);
    public static final Item f_42467_ = armor("chainmail_boots", ArmorMaterials.CHAIN, ArmorItem.Type.BOOTS);
    public static final Item f_42468_ = armor("iron_helmet", ArmorMaterials.IRON, ArmorItem.Type.HELMET);
    public static final Item f_42469_ = armor("iron_chestplate", ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42470_ = armor("iron_leggings", ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS);
    public static final Item f_42471_ = armor("iron_boots", ArmorMaterials.IRON, ArmorItem.Type.BOOTS);
    public static final Item f_42473_ = armor("diamond_chestplate", ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42500_ = item("bone");
    public static final Item f_42517_ = item("book");
    public static final Item f_42574_ = item("shears");
    public static final Item f_42587_ = item("gold_nugget");
    public static final Item f_42590_ = item("glass_bottle");
    public static final Item f_42612_ = item("experience_bottle");
    public static final Item f_42616_ = item("emerald");
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties()));
    public static final Item f_42713_ = item("trident");
    public static final Item f_42717_ = item("crossbow");
    public static final Item f_42740_ = durable("shield", 336);

    /**
     * Makes a plain Item with default properties; in the game many of these have their own item
     * classes and stack sizes, as the axes, bow, shears and buckets do.
     */
    private static Item item(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item durable(String name, int maxDamage) {
        Item item = item(name);
        item.maxDamage = maxDamage;
        return item;
    }

    private static Item armor(String name, ArmorMaterial material, ArmorItem.Type type) {
        return register(name, new ArmorItem(material, type, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
