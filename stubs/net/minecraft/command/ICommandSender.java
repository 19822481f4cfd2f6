package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

/** Stand-in for whoever runs a command. */
public interface ICommandSender {
	String func_70005_c_();

	boolean func_70003_b(int permissionLevel, String commandName);

	void func_145747_a(ITextComponent component);
}
