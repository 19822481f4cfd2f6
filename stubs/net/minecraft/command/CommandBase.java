package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/** Stand-in for Minecraft's base of server commands. */
public abstract class CommandBase {
	public abstract String func_71517_b();

	/**
	 * Abstract here, while Minecraft's CommandBase returns an empty list by default.
	 */
	public abstract List<String> func_71514_a();

	public abstract int func_82362_a();

	public abstract boolean func_184882_a(MinecraftServer server, ICommandSender sender);

	public abstract String func_71518_a(ICommandSender sender);

	public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

	public abstract List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos pos);

	/** The options that start with the last argument, ignoring case. */
	public static List<String> func_71530_a(String[] args, String... options) {
		String last = args[args.length - 1];
		List<String> matches = new ArrayList<String>();
		for (String option : options) {
			if (option.regionMatches(true, 0, last, 0, last.length())) {
				matches.add(option);
			}
		}
		return matches;
	}
}
