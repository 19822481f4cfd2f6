package net.minecraftforge.common;

import net.minecraft.world.WorldServer;

/** Stand-in for Forge's dimension manager: the server's worlds, set by the host. */
public class DimensionManager {
	public static WorldServer[] worlds = new WorldServer[0];

	public static WorldServer[] getWorlds() {
		return worlds;
	}
}
