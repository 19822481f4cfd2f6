package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;

/** Stand-in for Forge's player events: only the login. */
public class PlayerEvent {
	public static class PlayerLoggedInEvent {
		public final EntityPlayer player;

		public PlayerLoggedInEvent(EntityPlayer player) {
			this.player = player;
		}
	}
}
