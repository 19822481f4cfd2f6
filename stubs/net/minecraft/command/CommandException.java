package net.minecraft.command;

/** Stand-in for a command's failure; the message is a translation key. */
public class CommandException extends Exception {
	public CommandException(String key) {
		super(key);
	}
}
