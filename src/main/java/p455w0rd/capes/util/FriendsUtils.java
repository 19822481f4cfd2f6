/*
 * Reads, parses and validates the friends file. fetchFriends and isValidURL both submit their work
 * to ModGlobals.THREAD_POOL and then block on get(), so the caller waits for the file read or the
 * network connection. Any failure there gives an empty list or false. cacheFriends builds the
 * UUID-to-URL map from fetchFriends, and ModConfig and ServerUtils rely on both.
 */
package p455w0rd.capes.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.io.IOUtils;

import p455w0rd.capes.init.ModConfig;
import p455w0rd.capes.init.ModGlobals;
import p455w0rd.capes.init.ModRegistries;

import p455w0rdslib.util.PlayerUUIDUtils;

public class FriendsUtils {

	private static boolean isValidUUID(String uuid) {
		// Only lower-case hex passes, with version digit 1–5 and variant digit 8, 9, a or b, so an
		// upper-case UUID is rejected.
		return uuid.matches("[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}");
	}

	@SideOnly(Side.CLIENT)
	public static boolean isFriend(AbstractClientPlayer player) {
		try {
			return ModRegistries.getFriendsRegistry().containsKey(PlayerUUIDUtils.getPlayerUUID(player.func_70005_c_()));
		}
		catch (InterruptedException | ExecutionException e) {
			return false;
		}
	}

	public static List<String> fetchFriends() {
		List<String> returnList = new ArrayList<String>();
		try {
			// Any failure, including a file that does not exist or an init that has not run,
			// leaves the empty list. Blank lines are returned as entries.
			returnList = ModGlobals.THREAD_POOL.submit(() -> {
				try (InputStream in = new FileInputStream(ModConfig.getFriendsFile())) {
					return IOUtils.readLines(in);
				}
			}).get();
		}
		catch (Exception e) {
		}

		return returnList;
	}

	public static Map<UUID, String> cacheFriends() {
		Map<UUID, String> returnMap = new HashMap<UUID, String>();
		List<String> friendsList = fetchFriends();
		for (int i = 0; i < friendsList.size(); i++) {
			String entry = friendsList.get(i);
			String[] splitString = entry.split(":", 2);
			// skip lines without a "uuid:url" pair
			if (splitString.length < 2) {
				continue;
			}
			String uuid = splitString[0];
			String url = splitString[1];
			if (isValidUUID(uuid) && isValidURL(url)) {
				// A later line with the same UUID overwrites an earlier one in the map.
				returnMap.put(UUID.fromString(uuid), url);
			}
		}
		return returnMap;
	}

	/**
	 * Valid here means the URL parses and a connection opens, so each call makes a network
	 * attempt. A malformed URL raises MalformedURLException, which is an IOException, so it
	 * returns false.
	 */
	public static boolean isValidURL(String urlIn) {
		boolean isValid = false;
		try {
			isValid = ModGlobals.THREAD_POOL.submit(() -> {
				try {
					URL url = new URL(urlIn);
					URLConnection conn = url.openConnection();
					conn.connect();
				}
				catch (IOException e1) {
					return false;
				}
				return true;
			}).get();
		}
		catch (InterruptedException | ExecutionException e) {
		}
		return isValid;
	}

}
