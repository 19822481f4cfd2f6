/*
 * Holds the in-memory friend data: a map from player UUID to cape texture URL, and a list of known
 * texture URLs. Player names are delegated to LibRegistry. A texture's name is the base file name
 * of its URL, and textureToURL uses that name to find the full URL again. The register and cache
 * methods add only missing entries and report whether anything changed, which callers use to
 * decide whether to broadcast a sync.
 */
package p455w0rd.capes.init;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraftforge.fml.common.FMLCommonHandler;

import p455w0rd.capes.util.ClientUtils;
import p455w0rd.capes.util.FriendsUtils;

import p455w0rdslib.LibRegistry;

public class ModRegistries {

	private static Map<UUID, String> FRIENDS_REGISTRY = new HashMap<UUID, String>();
	private static List<String> TEXTURE_URL_CACHE = new ArrayList<String>();

	public static Map<UUID, String> getFriendsRegistry() {
		return FRIENDS_REGISTRY;
	}

	public static String textureToURL(String textureName) {
		for (String url : TEXTURE_URL_CACHE) {
			if (ClientUtils.stripFileNameFromTexturePath(url).equals(textureName)) {
				return url;
			}
		}
		return "";
	}

	public static String[] getFriendsNames() {
		List<String> nameList = new ArrayList<String>();
		for (UUID uuid : FRIENDS_REGISTRY.keySet()) {
			nameList.add(LibRegistry.getPlayerName(uuid));
		}
		return nameList.toArray(new String[nameList.size()]);
	}

	public static String[] getNonFriendsNames() {
		// The server's func_71213_z names are copied into a mutable list, and then each friend's
		// name is dropped; remove drops only the first occurrence of a name.
		List<String> allNames = new ArrayList<String>(Arrays.asList(FMLCommonHandler.instance().getMinecraftServerInstance().func_71213_z()));
		List<String> friendsNames = Arrays.asList(getFriendsNames());
		for (String name : friendsNames) {
			if (allNames.contains(name)) {
				allNames.remove(name);
			}
		}
		return allNames.toArray(new String[allNames.size()]);
	}

	public static List<String> getTextureCache() {
		return TEXTURE_URL_CACHE;
	}

	public static List<String> getTextureNameList() {
		List<String> returnList = new ArrayList<String>();
		for (String url : getTextureCache()) {
			returnList.add(ClientUtils.stripFileNameFromTexturePath(url));
		}
		return returnList;
	}

	public static String getTextureForPlayer(UUID uuid) {
		// Returns null for a UUID that is not registered.
		return FRIENDS_REGISTRY.get(uuid);
	}

	public static boolean registerName(UUID uuid, String name) {
		return LibRegistry.registerName(uuid, name);
	}

	public static void registerUUID(String name, UUID uuid) {
		registerName(uuid, name);
	}

	/**
	 * An existing entry is never overwritten, so changing a friend's URL needs removeFriend or a
	 * clear first.
	 */
	public static boolean registerFriend(UUID uuid, String textureURL) {
		boolean hasChanged = false;
		if (!FRIENDS_REGISTRY.containsKey(uuid)) {
			FRIENDS_REGISTRY.put(uuid, textureURL);
			hasChanged = true;
		}
		return hasChanged;
	}

	public static boolean cacheTextureURL(String texture) {
		boolean hasChanged = false;
		// The contains test runs first, so a URL that is already cached skips the network check
		// inside isValidURL.
		if (!TEXTURE_URL_CACHE.contains(texture) && FriendsUtils.isValidURL(texture)) {
			TEXTURE_URL_CACHE.add(texture);
			hasChanged = true;
		}
		return hasChanged;
	}

	public static void removeFriend(UUID uuid) {
		if (FRIENDS_REGISTRY.containsKey(uuid)) {
			FRIENDS_REGISTRY.remove(uuid);
		}
	}

	public static boolean isFriend(UUID uuid) {
		if (FRIENDS_REGISTRY.containsKey(uuid)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static void clearFriendRegistry() {
		// A new map is swapped in rather than clearing the old one, so a map obtained earlier from
		// getFriendsRegistry keeps its old entries.
		FRIENDS_REGISTRY = new HashMap<UUID, String>();
	}

	private static void clearTextureURLCache() {
		TEXTURE_URL_CACHE = new ArrayList<String>();
	}

	public static void clearRegistries() {
		clearFriendRegistry();
		clearTextureURLCache();
	}

}
