package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's client-side player: a player with a cape location (null for none). */
public class AbstractClientPlayer extends EntityPlayer {
	public ResourceLocation locationCape;

	public AbstractClientPlayer(String name) {
		super(name);
	}

	public ResourceLocation func_110303_q() {
		return locationCape;
	}
}
