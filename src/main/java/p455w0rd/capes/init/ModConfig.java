/*
 * Keeps the mod's on-disk state under one config directory: a textures folder and a friends file
 * made of "uuid:url" lines. init must run first, because it sets the static paths the other
 * methods read, creates the folders and seeds a missing friends file with a default entry. Adding
 * appends a line, removing rewrites the file through a temporary copy, and updating runs removal
 * and then addition.
 */
package p455w0rd.capes.init;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

import p455w0rd.capes.util.FriendsUtils;

public class ModConfig {

	/**
	 * Null until init runs, and every file method here depends on it.
	 */
	private static File FRIENDS_FILE;
	private static File TEXTURE_PATH;
	private static String CONFIG_DIR;

	public static void init(String configDir) {
		CONFIG_DIR = configDir;
		TEXTURE_PATH = new File(configDir + "/textures");
		File defConfigDir = new File(configDir);
		if (!defConfigDir.exists()) {
			defConfigDir.mkdirs();
		}
		if (!TEXTURE_PATH.exists()) {
			TEXTURE_PATH.mkdirs();
		}
		FRIENDS_FILE = new File(configDir, ModGlobals.FRIENDS_LIST_FILE);
		if (!FRIENDS_FILE.exists()) {
			addDefaultFriendToFile();
		}
	}

	public static File getFriendsFile() {
		return FRIENDS_FILE;
	}

	public static File getTexturePath() {
		return TEXTURE_PATH;
	}

	/**
	 * A url that fails the reachability check is treated as a texture name and replaced by the
	 * cached URL with the same base name. If no cached URL matches, nothing is written.
	 */
	public static void addFriendToFile(UUID uuid, String url) {
		String finalURL = url;
		if (!FriendsUtils.isValidURL(url)) {
			if (ModRegistries.textureToURL(url) == "") {
				return;
			}
			else {
				finalURL = ModRegistries.textureToURL(url);
			}
		}
		try {
			if (!FRIENDS_FILE.exists()) {
				FRIENDS_FILE.createNewFile();
			}
			// Append mode keeps the existing lines.
			try (BufferedWriter output = new BufferedWriter(new FileWriter(FRIENDS_FILE, true))) {
				output.write(uuid.toString() + ":" + finalURL);
				output.newLine();
			}
		}
		catch (IOException e) {
		}
	}

	public static void removeFriendFromFile(UUID uuid) {
		File inputFile = new File(CONFIG_DIR, ModGlobals.FRIENDS_LIST_FILE);
		File tempFile = new File(CONFIG_DIR, "temp_friends.txt");
		try (BufferedReader reader = new BufferedReader(new FileReader(inputFile)); BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile))) {
			String currentLine;

			while ((currentLine = reader.readLine()) != null) {
				// trim surrounding whitespace before comparing the UUID part
				String trimmedLine = currentLine.trim();
				String[] splitString = trimmedLine.split(":", 2);
				String uuidEntry = splitString[0];
				if (uuidEntry.equals(uuid.toString())) {
					continue;
				}
				writer.write(currentLine);
				writer.newLine();
			}
			writer.close();
			reader.close();
			// The original is deleted first so the temporary copy can be renamed onto its name.
			inputFile.delete();
			tempFile.renameTo(inputFile);

			// A file left empty is reseeded, so removing the last friend leaves only the default
			// entry.
			if (FriendsUtils.fetchFriends().isEmpty()) {
				addDefaultFriendToFile();
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Removing first keeps one line per UUID. If this friend was the only entry, the reseeded
	 * default line stays in the file next to the new one.
	 */
	public static void updateFriendCapeURL(UUID uuid, String url) {
		removeFriendFromFile(uuid);
		addFriendToFile(uuid, url);

	}

	/**
	 * This goes through addFriendToFile, so the fixed URL must pass the reachability check or
	 * nothing is written.
	 */
	private static void addDefaultFriendToFile() {
		addFriendToFile(UUID.fromString("069a79f4-44e9-4726-a5be-fca90e38aaf5"), "https://hydra-media.cursecdn.com/minecraft.gamepedia.com/8/8d/Minecon_2016_Cape.png");
	}

}
