/*
 * Registers JEI display extensions so two custom recipe types appear in JEI's built-in smithing
 * and crafting categories. The smithing extension shows every registered ArmorItem as the base and
 * the four QIU_BO armor pieces as the addition. Its output is a fixed display stack carrying the
 * qiubo_suit_lining entry. The crafting extension lays out a one-wide, two-tall grid: a single
 * fixed item on top, and below it every ArmorItem stack given that same lining entry. The armor
 * lists are rebuilt from the Forge item registry each time these methods run.
 */
package com.telvenix.telvenix.jei;

import com.telvenix.telvenix.TelveNixMod;
import com.telvenix.telvenix.item.QiuBoLiningSmithingRecipe;
import com.telvenix.telvenix.item.RemoveQiuBoLiningRecipe;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.recipe.category.extensions.vanilla.smithing.ISmithingCategoryExtension;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * JEI 插件，用于展示邱伯铠甲内衬的锻造与拆除配方
 */
@JeiPlugin
public class ModJeiPlugin implements IModPlugin {
    /**
     * Identifies this plugin to JEI, so it must stay unique among loaded plugins and stay the same
     * between runs.
     */
    private static final ResourceLocation UID = new ResourceLocation("telvenix", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {
        // Returning here also skips the crafting registration below, so neither extension is added
        // when the smithing category is absent.
        if (registration.getSmithingCategory() == null) return;

        registration.getSmithingCategory().addExtension(QiuBoLiningSmithingRecipe.class, new ISmithingCategoryExtension<QiuBoLiningSmithingRecipe>() {
            @Override
            public <T extends IIngredientAcceptor<T>> void setTemplate(QiuBoLiningSmithingRecipe recipe, T acceptor) {
                // 我们的配方不需要模板，但接口要求实现，因此留空
            }

            @Override
            public <T extends IIngredientAcceptor<T>> void setBase(QiuBoLiningSmithingRecipe recipe, T acceptor) {
                // 获取所有盔甲物品
                List<ItemStack> baseArmor = new ArrayList<>();
                // Scans the whole item registry and keeps every ArmorItem, so armor from other
                // mods is shown too; the list is built fresh on each call.
                ForgeRegistries.ITEMS.getValues().forEach(item -> {
                    if (item instanceof ArmorItem) {
                        baseArmor.add(new ItemStack(item));
                    }
                });
                acceptor.addItemStacks(baseArmor);
            }

            @Override
            public <T extends IIngredientAcceptor<T>> void setAddition(QiuBoLiningSmithingRecipe recipe, T acceptor) {
                // The addition slot cycles through the four QIU_BO pieces; each .get() resolves a
                // registry object, which only works once item registration has completed.
                acceptor.addItemStacks(List.of(
                        new ItemStack(TelveNixMod.QIU_BO_HELMET.get()),
                        new ItemStack(TelveNixMod.QIU_BO_CHESTPLATE.get()),
                        new ItemStack(TelveNixMod.QIU_BO_LEGGINGS.get()),
                        new ItemStack(TelveNixMod.QIU_BO_BOOTS.get())
                ));
            }

            @Override
            public <T extends IIngredientAcceptor<T>> void setOutput(QiuBoLiningSmithingRecipe recipe, T acceptor) {
                // 创建一个用于显示的输出物品（带有内衬标签）
                ItemStack result = new ItemStack(Items.f_42473_);
                // The qiubo_suit_lining key with value true is the same entry that the removal
                // display below puts on its armor inputs.
                result.m_41784_().m_128379_("qiubo_suit_lining", true);
                acceptor.addItemStack(result);
            }
        });

        // Reached only when the smithing category existed; a missing crafting category only skips
        // the removal display.
        if (registration.getCraftingCategory() == null) return;

        // The factory ignores the recipe instance it receives, so every RemoveQiuBoLiningRecipe
        // gets this identical layout.
        registration.getCraftingCategory().addCategoryExtension(RemoveQiuBoLiningRecipe.class, recipe -> new ICraftingCategoryExtension() {
            @Override
            public void setRecipe(IRecipeLayoutBuilder builder, ICraftingGridHelper gridHelper, IFocusGroup focuses) {
                // 设置输入槽位
                List<List<ItemStack>> inputs = new ArrayList<>();
                // 第一个槽位
                inputs.add(List.of(new ItemStack(Items.f_42574_)));
                // 第二个槽位：任意盔甲
                List<ItemStack> armorWithLining = new ArrayList<>();
                ForgeRegistries.ITEMS.getValues().forEach(item -> {
                    if (item instanceof ArmorItem) {
                        ItemStack lined = new ItemStack(item);
                        // Each stack gets the lining entry, so the second slot shows armor in its
                        // lined state rather than plain armor.
                        lined.m_41784_().m_128379_("qiubo_suit_lining", true);
                        armorWithLining.add(lined);
                    }
                });
                inputs.add(armorWithLining);

                // Width 1 and height 2 put the fixed item above the armor list, and they must
                // agree with getWidth and getHeight below.
                gridHelper.createAndSetInputs(builder, inputs, 1, 2); // 1列2行

                // 设置输出
                gridHelper.createAndSetOutputs(builder, List.of(new ItemStack(Items.f_42473_)));
            }

            @Override
            public int getWidth() {
                // Matches the single column passed to createAndSetInputs.
                return 1;
            }

            @Override
            public int getHeight() {
                return 2;
            }
        });
    }


}
