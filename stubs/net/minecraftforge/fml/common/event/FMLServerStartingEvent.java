package net.minecraftforge.fml.common.event;

import net.minecraft.command.CommandBase;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Forge's server starting event: registers commands under their name and aliases. */
public class FMLServerStartingEvent {
	private final MinecraftServer server;

	public FMLServerStartingEvent(MinecraftServer server) {
		this.server = server;
	}

	public void registerServerCommand(CommandBase command) {
		server.commands.put(command.func_71517_b(), command);
		for (String alias : command.func_71514_a()) {
			server.commands.put(alias, command);
		}
	}
}
