package p455w0rdslib.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResourcePack;

/** Replacement for p455w0rdslib, written from the mod's calls: adds to the client's resource packs. */
public class MCPrivateUtils {
	public static void addResourcePack(IResourcePack pack) {
		Minecraft.RESOURCE_PACKS.add(pack);
	}
}
