package p455w0rdslib.util;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import net.minecraft.entity.player.EntityPlayer;

import p455w0rdslib.LibRegistry;

/**
 * Replacement for p455w0rdslib, written from the mod's calls. Stands in for the game's profile
 * service: a name's UUID is its offline-mode UUID; a UUID's name is a registered one or a player's
 * that the host has made.
 */
public class PlayerUUIDUtils {
	public static UUID getPlayerUUID(String name) throws InterruptedException, ExecutionException {
		return EntityPlayer.getOfflineUUID(name);
	}

	public static String getPlayerName(UUID uuid) throws InterruptedException, ExecutionException {
		String name = LibRegistry.getPlayerName(uuid);
		if (name == null) {
			name = EntityPlayer.PROFILES.get(uuid);
		}
		if (name == null) {
			throw new ExecutionException("No profile for " + uuid, null);
		}
		return name;
	}
}
