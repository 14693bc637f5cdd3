// Stand-in for JEI's IModPlugin (JEI can't be had here): the plugin id and the vanilla category extension hook.
package mezz.jei.api;

import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;
import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {
    }
}
