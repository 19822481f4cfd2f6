package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.ITextComponent;

/** Stand-in for Minecraft's player: a name and its offline-mode UUID, known to the game once made. */
public class EntityPlayer implements ICommandSender {
	public static final Map<UUID, String> PROFILES = new HashMap<UUID, String>();
	private final String name;

	public EntityPlayer(String name) {
		this.name = name;
		PROFILES.put(getOfflineUUID(name), name);
	}

	public static UUID getOfflineUUID(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Always the offline-mode UUID here, while the game uses the profile's UUID, which differs in
	 * online mode.
	 */
	public UUID func_110124_au() {
		return getOfflineUUID(name);
	}

	@Override
	public String func_70005_c_() {
		return name;
	}

	@Override
	public boolean func_70003_b(int permissionLevel, String commandName) {
		return false;
	}

	@Override
	public void func_145747_a(ITextComponent component) {
	}
}
