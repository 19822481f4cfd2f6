package net.minecraft.util.math;

/** Stand-in for a block position; the mod only passes it on. */
public class BlockPos {
}
