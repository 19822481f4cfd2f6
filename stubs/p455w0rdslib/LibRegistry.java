package p455w0rdslib;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/** Replacement for p455w0rdslib, written from the mod's calls: the registry of player names by UUID. */
public class LibRegistry {
	private static final Map<UUID, String> NAME_REGISTRY = new HashMap<UUID, String>();

	/** True when the UUID's name changed. */
	public static boolean registerName(UUID uuid, String name) {
		return !Objects.equals(NAME_REGISTRY.put(uuid, name), name);
	}

	public static String getPlayerName(UUID uuid) {
		return NAME_REGISTRY.get(uuid);
	}

	public static Map<UUID, String> getNameRegistry() {
		return NAME_REGISTRY;
	}
}
