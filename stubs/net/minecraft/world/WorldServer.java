package net.minecraft.world;

import net.minecraft.world.storage.WorldInfo;

/** Stand-in for a server world. */
public class WorldServer {
	private final WorldInfo info;

	/**
	 * Builds a world from its settings alone, unlike the game's constructor.
	 */
	public WorldServer(WorldInfo info) {
		this.info = info;
	}

	public WorldInfo func_72912_H() {
		return info;
	}
}
