package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.entity.player.EntityPlayerMP;

/** Stand-in for the game's server, dedicated or single player: its players and commands. */
public class MinecraftServer {
	/**
	 * The game keeps these in its player list and command manager, not on the server.
	 */
	public final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
	public final Map<String, CommandBase> commands = new HashMap<String, CommandBase>();
	private final boolean dedicated;

	public MinecraftServer(boolean dedicated) {
		this.dedicated = dedicated;
	}

	public boolean isDedicatedServer() {
		return dedicated;
	}

	public int func_71233_x() {
		return players.size();
	}

	public String[] func_71213_z() {
		String[] names = new String[players.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = players.get(i).func_70005_c_();
		}
		return names;
	}
}
