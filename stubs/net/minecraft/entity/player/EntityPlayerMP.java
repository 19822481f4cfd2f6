package net.minecraft.entity.player;

import net.minecraft.util.text.ITextComponent;

/** Stand-in for the server's player: an operator level, and chat printed as "[name] text". */
public class EntityPlayerMP extends EntityPlayer {
	private final int permissionLevel;

	public EntityPlayerMP(String name, int permissionLevel) {
		super(name);
		this.permissionLevel = permissionLevel;
	}

	@Override
	public boolean func_70003_b(int level, String commandName) {
		return permissionLevel >= level;
	}

	@Override
	public void func_145747_a(ITextComponent component) {
		System.out.println("[" + func_70005_c_() + "] " + component.getUnformattedText());
	}
}
