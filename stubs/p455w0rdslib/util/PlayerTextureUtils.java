package p455w0rdslib.util;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.util.ResourceLocation;

/** Replacement for p455w0rdslib, written from the mod's calls: a client player's cape. */
public class PlayerTextureUtils {
	public static boolean hasCape(AbstractClientPlayer player) {
		return player.func_110303_q() != null;
	}

	/** A null location clears the cape. */
	public static void setCape(AbstractClientPlayer player, ResourceLocation location) {
		player.locationCape = location;
	}
}
