package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

/** Stand-in for Forge's message context: the side that receives, and the player's connection. */
public class MessageContext {
	public final Side side;
	private final NetHandlerPlayServer serverHandler;

	public MessageContext(Side side, EntityPlayerMP player) {
		this.side = side;
		serverHandler = new NetHandlerPlayServer(player);
	}

	/**
	 * Returns a handler on either side, whereas Forge's cast fails on the client.
	 */
	public NetHandlerPlayServer getServerHandler() {
		return serverHandler;
	}

	public NetHandlerPlayClient getClientHandler() {
		return side == Side.CLIENT ? new NetHandlerPlayClient() : null;
	}
}
