/*
 * Fetches cape textures on the client and compares capes. getAsResource downloads a URL into the
 * texture folder as "<basename>.png" when no such file exists yet. It then returns a location in
 * the resource pack domain, which ModResourcePack serves from that same folder.
 * hasCapeTextureChanged compares the base name of a player's current cape with the base name of
 * the URL registered for that player.
 */
package p455w0rd.capes.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.FilenameUtils;

import p455w0rd.capes.init.ModConfig;
import p455w0rd.capes.init.ModGlobals;
import p455w0rd.capes.init.ModRegistries;

import p455w0rdslib.util.PlayerTextureUtils;
import p455w0rdslib.util.PlayerUUIDUtils;

public class ClientUtils {

	/**
	 * Set by PacketServerResync after it clears the registries.
	 */
	private static boolean doRefresh = false;

	public static void downloadTexture(String url) {
		if (FriendsUtils.isValidURL(url)) {
			URL location;
			try {
				location = new URL(url);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try (InputStream in = new BufferedInputStream(location.openStream())) {
					byte[] buf = new byte[1024];
					int n = 0;
					while (-1 != (n = in.read(buf))) {
						out.write(buf, 0, n);
					}
				}
				out.close();
				byte[] response = out.toByteArray();
				try (FileOutputStream fos = new FileOutputStream(ModConfig.getTexturePath() + "/" + stripFileNameFromTexturePath(url) + ".png")) {
					fos.write(response);
				}

			}
			catch (IOException e) {
				LogUtils.warn("Unable to download file " + url);
			}
		}
	}

	public static boolean isTextureFileCached(String textureFile) {
		return new File(ModConfig.getTexturePath(), stripFileNameFromTexturePath(textureFile) + ".png").exists();
	}

	public static String stripFileNameFromTexturePath(String textureFile) {
		return FilenameUtils.getBaseName(textureFile);
	}

	public static ResourceLocation getAsResource(String textureName) {
		// A plain texture name that is neither cached nor a reachable URL is not downloaded, but
		// its location is still returned.
		if (!isTextureFileCached(textureName) && FriendsUtils.isValidURL(textureName)) {
			downloadTexture(textureName);
		}
		return new ResourceLocation(ModGlobals.RESOURCE_PACK_NAME, stripFileNameFromTexturePath(textureName) + ".png");
	}

	public static boolean doRefresh() {
		return doRefresh;
	}

	public static void setRefresh(boolean setting) {
		doRefresh = setting;
	}

	public static boolean hasCapeTextureChanged(AbstractClientPlayer player) {
		return !getCurrentCapeTexture(player).equals(getCachedCapeTexture(player));
	}

	public static String getCurrentCapeTexture(AbstractClientPlayer player) {
		if (PlayerTextureUtils.hasCape(player)) {
			return ClientUtils.stripFileNameFromTexturePath(player.func_110303_q().func_110623_a());
		}
		else {
			// "" stands for no cape, so a player with no cape who is also not a friend counts as
			// unchanged.
			return "";
		}
	}

	public static String getCachedCapeTexture(AbstractClientPlayer player) {
		try {
			// The UUID is looked up from the player's name, which can block. A failed lookup gives
			// "", the same as not being a friend.
			UUID uuid = PlayerUUIDUtils.getPlayerUUID(player.func_70005_c_());
			if (!ModRegistries.getFriendsRegistry().containsKey(uuid)) {
				return "";
			}
			else {
				return ClientUtils.stripFileNameFromTexturePath(ModRegistries.getTextureForPlayer(uuid));
			}
		}
		catch (InterruptedException | ExecutionException e) {
			return "";
		}
	}

}
