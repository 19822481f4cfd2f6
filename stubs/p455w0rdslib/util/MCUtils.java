package p455w0rdslib.util;

import net.minecraft.server.MinecraftServer;

/** Replacement for p455w0rdslib, written from the mod's calls: which kind of server runs. */
public class MCUtils {
	public static boolean isSMP(MinecraftServer server) {
		return server.isDedicatedServer();
	}

	public static boolean isSSP(MinecraftServer server) {
		return !server.isDedicatedServer();
	}
}
