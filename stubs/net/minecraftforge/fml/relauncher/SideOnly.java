package net.minecraftforge.fml.relauncher;

/** Stand-in for Forge's side mark; this host loads both sides, so nothing is stripped. */
public @interface SideOnly {
	Side value();
}
