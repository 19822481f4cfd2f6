/*
 * An empty request a client sends to ask for the current friend data. The server-side handler
 * replies by sending the friend registry, name registry and texture cache to the player taken from
 * the handler.
 */
package p455w0rd.capes.packet;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import p455w0rd.capes.util.ServerUtils;

public class PacketClientFriendRequest implements IMessage {

	public PacketClientFriendRequest() {
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// no payload
	}

	@Override
	public void toBytes(ByteBuf buf) {
		// no payload
	}

	public static class Handler implements IMessageHandler<PacketClientFriendRequest, IMessage> {

		@Override
		public IMessage onMessage(PacketClientFriendRequest message, final MessageContext ctx) {
			ServerUtils.syncFriendsInfoToClient(ctx.getServerHandler().field_147369_b);
			// Returns null because the data goes out as separate packets, not as a direct reply.
			return null;
		}

	}
}
