// Stand-in for Forge's IConfigSpec (Forge can't be had here): the type a config is registered with.
package net.minecraftforge.fml.config;

public interface IConfigSpec<T extends IConfigSpec<T>> {
}
