/*
 * Registers nine sound events under telvenix, each created by SoundEvent.m_262824_ from a
 * ResourceLocation. That location's namespace and path equal the registration's own, so each
 * event's location and its registry id are the same name.
 */
package com.telvenix.telvenix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * As with the other registers, entries here exist only once SOUNDS performs registration.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "telvenix");

    /**
     * Renaming a sound means changing both the registry name and the ResourceLocation path, or the
     * event's location and its id will differ.
     */
    public static final RegistryObject<SoundEvent> XUAN_BU_ENTER = SOUNDS.register("xuan_bu_enter",
            () -> SoundEvent.m_262824_(new ResourceLocation("telvenix", "xuan_bu_enter")));

    public static final RegistryObject<SoundEvent> XUAN_DOG_AMBIENT = SOUNDS.register("xuan_dog_ambient",
            () -> SoundEvent.m_262824_(new ResourceLocation("telvenix", "xuan_dog_ambient")));

    /**
     * The three XUAN_DOG sounds differ only in their suffix; each still needs its own registration
     * and its own location.
     */
    public static final RegistryObject<SoundEvent> XUAN_DOG_FEED = SOUNDS.register("xuan_dog_feed",
            () -> SoundEvent.m_262824_(new ResourceLocation("telvenix", "xuan_dog_feed")));

    public static final RegistryObject<SoundEvent> XUAN_DOG_HURT = SOUNDS.register("xuan_dog_hurt",
            () -> SoundEvent.m_262824_(new ResourceLocation("telvenix", "xuan_dog_hurt")));

    public static final RegistryObject<SoundEvent> DAN_DAO_PAO_XIAO = SOUNDS.register("dan_dao_pao_xiao",
            () -> SoundEvent.m_262824_(new ResourceLocation("telvenix", "dan_dao_pao_xiao")));

    public static final RegistryObject<SoundEvent> XUAN_FENG_CHE = SOUNDS.register("xuan_feng_che",
            () -> SoundEvent.m_262824_(new ResourceLocation("telvenix", "xuan_feng_che")));

    public static final RegistryObject<SoundEvent> WU_XIAN_FU_HUO = SOUNDS.register("wu_xian_fu_huo",
            () -> SoundEvent.m_262824_(new ResourceLocation("telvenix", "wu_xian_fu_huo")));

    public static final RegistryObject<SoundEvent> DA_HUO_JI = SOUNDS.register("da_huo_ji",
            () -> SoundEvent.m_262824_(new ResourceLocation("telvenix", "da_huo_ji")));

    /**
     * I_GOT_XUAN follows the same pattern: a typo in either string would leave the event's
     * location and registry id different.
     */
    public static final RegistryObject<SoundEvent> I_GOT_XUAN = SOUNDS.register("i_got_xuan",
            () -> SoundEvent.m_262824_(new ResourceLocation("telvenix", "i_got_xuan")));
}
