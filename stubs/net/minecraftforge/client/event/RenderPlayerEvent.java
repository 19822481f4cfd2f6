package net.minecraftforge.client.event;

import net.minecraft.entity.player.EntityPlayer;

/** Stand-in for Forge's player render event. */
public class RenderPlayerEvent {
	/**
	 * Not cancelable here, unlike Forge's Pre.
	 */
	public static class Pre {
		private final EntityPlayer player;

		public Pre(EntityPlayer player) {
			this.player = player;
		}

		public EntityPlayer getEntityPlayer() {
			return player;
		}
	}
}
