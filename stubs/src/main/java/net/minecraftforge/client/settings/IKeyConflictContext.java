// Stand-in for Forge's IKeyConflictContext (Forge can't be had here): a marker for key contexts.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
