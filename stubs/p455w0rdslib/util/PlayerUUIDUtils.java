package p455w0rdslib.util;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;

import p455w0rdslib.LibRegistry;

/**
 * Replacement for p455w0rdslib, written from the mod's calls. Stands in for the game's profile
 * service: a name's UUID is its offline-mode UUID; a UUID's name is a registered or logged-in one.
 */
public class PlayerUUIDUtils {
	public static UUID getPlayerUUID(String name) throws InterruptedException, ExecutionException {
		return EntityPlayer.getOfflineUUID(name);
	}

	public static String getPlayerName(UUID uuid) throws InterruptedException, ExecutionException {
		String name = LibRegistry.getPlayerName(uuid);
		for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().players) {
			if (name == null && player.func_110124_au().equals(uuid)) {
				name = player.func_70005_c_();
			}
		}
		if (name == null) {
			throw new ExecutionException("No profile for " + uuid, null);
		}
		return name;
	}
}
