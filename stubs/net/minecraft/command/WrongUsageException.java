package net.minecraft.command;

/** Stand-in for the failure that makes the game print a command's usage; the message is its key. */
public class WrongUsageException extends CommandException {
	public WrongUsageException(String usageKey) {
		super(usageKey);
	}
}
