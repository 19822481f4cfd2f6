/*
 * Keeps the server's registries and its clients in step with the friends file. updateFriendsCache
 * clears everything and broadcasts a resync when forced or when the file differs from the
 * registry, and then re-parses the file. For each entry it registers any new friend, name and
 * texture URL, broadcasting the affected registry after each addition while players are connected.
 * The sync methods push all three registries to one player or to everyone.
 */
package p455w0rd.capes.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import p455w0rd.capes.handler.PacketHandler;
import p455w0rd.capes.init.ModRegistries;
import p455w0rd.capes.packet.PacketServerFriendSync;
import p455w0rd.capes.packet.PacketServerPlayerSync;
import p455w0rd.capes.packet.PacketServerResync;
import p455w0rd.capes.packet.PacketServerTextureURLSync;

import p455w0rdslib.LibRegistry;
import p455w0rdslib.util.PlayerUUIDUtils;

public class ServerUtils {

	public static void updateFriendsCache() {
		updateFriendsCache(false);
	}

	public static void updateFriendsCache(boolean force) {
		if (force || hasFriendsFileChanged()) {
			ModRegistries.clearRegistries();
			// The resync goes out before re-registration, so clients clear their data before the
			// new entries arrive.
			PacketHandler.INSTANCE.sendToAll(new PacketServerResync());
		}
		Map<UUID, String> friendsMap = FriendsUtils.cacheFriends();
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		// While func_71233_x is zero, registration still happens but no packets are sent.
		int numPlayers = server.func_71233_x();
		for (UUID player : friendsMap.keySet()) {
			if (!ModRegistries.getFriendsRegistry().containsKey(player)) {
				try {
					if (ModRegistries.registerFriend(player, friendsMap.get(player)) && numPlayers > 0) {
						// The whole registry is sent for each new friend, so three new friends
						// produce three broadcasts.
						PacketHandler.INSTANCE.sendToAll(new PacketServerFriendSync(ModRegistries.getFriendsRegistry()));
					}
					// If the name lookup throws, the friend stays registered but no name is stored
					// for them.
					if (ModRegistries.registerName(player, PlayerUUIDUtils.getPlayerName(player)) && numPlayers > 0) {
						PacketHandler.INSTANCE.sendToAll(new PacketServerPlayerSync(LibRegistry.getNameRegistry()));
					}
				}
				catch (InterruptedException | ExecutionException e) {
				}
			}
			// This runs for every entry, but cacheTextureURL ignores duplicates and unreachable
			// URLs, so only newly cached URLs trigger a broadcast.
			if (ModRegistries.cacheTextureURL(friendsMap.get(player)) && numPlayers > 0) {
				PacketHandler.INSTANCE.sendToAll(new PacketServerTextureURLSync(ModRegistries.getTextureCache()));
			}
		}
	}

	public static void syncFriendsInfoToClient(EntityPlayerMP player) {
		PacketHandler.INSTANCE.sendTo(new PacketServerFriendSync(ModRegistries.getFriendsRegistry()), player);
		PacketHandler.INSTANCE.sendTo(new PacketServerPlayerSync(LibRegistry.getNameRegistry()), player);
		PacketHandler.INSTANCE.sendTo(new PacketServerTextureURLSync(ModRegistries.getTextureCache()), player);
	}

	public static void syncFriendsToAllClients() {
		PacketHandler.INSTANCE.sendToAll(new PacketServerFriendSync(ModRegistries.getFriendsRegistry()));
		PacketHandler.INSTANCE.sendToAll(new PacketServerPlayerSync(LibRegistry.getNameRegistry()));
		PacketHandler.INSTANCE.sendToAll(new PacketServerTextureURLSync(ModRegistries.getTextureCache()));
	}

	public static boolean hasFriendsFileChanged() {
		Map<UUID, String> cachedRegistry = ModRegistries.getFriendsRegistry();
		Map<UUID, String> localRegistry = FriendsUtils.cacheFriends();
		// Map equality ignores order. Lines that cacheFriends rejects do not count, and a registry
		// that has just been cleared differs from any non-empty file.
		return !cachedRegistry.equals(localRegistry);
	}

}
