// Stand-in for Forge's ToolActions (Forge can't be had here): the tool action the mod names.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction SWORD_SWEEP = ToolAction.get("sword_sweep");
}
