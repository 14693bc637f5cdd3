// Stand-in for Forge's FMLCommonSetupEvent (Forge can't be had here): common setup, with enqueued work.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
