package net.minecraft.world.storage;

/** Stand-in for a world's settings: only whether it allows commands ("cheats"). */
public class WorldInfo {
	private final boolean commandsAllowed;

	public WorldInfo(boolean commandsAllowed) {
		this.commandsAllowed = commandsAllowed;
	}

	public boolean func_76086_u() {
		return commandsAllowed;
	}
}
