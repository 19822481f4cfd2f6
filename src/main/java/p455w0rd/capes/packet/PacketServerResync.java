/*
 * An empty signal from the server telling clients to drop their friend data.
 * ServerUtils.updateFriendsCache sends it when the friends file changed, before it re-registers
 * and broadcasts new entries.
 */
package p455w0rd.capes.packet;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import p455w0rd.capes.init.ModRegistries;
import p455w0rd.capes.util.ClientUtils;
import p455w0rd.capes.util.LogUtils;

public class PacketServerResync implements IMessage {

	public PacketServerResync() {
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// no payload
	}

	@Override
	public void toBytes(ByteBuf buf) {
		// no payload
	}

	public static class Handler implements IMessageHandler<PacketServerResync, IMessage> {

		@Override
		public IMessage onMessage(PacketServerResync message, MessageContext ctx) {
			// Acts only when the context has a client handler. It clears both registries and
			// raises the ClientUtils refresh flag.
			if (ctx.getClientHandler() != null) {
				LogUtils.info("Received Resync Signal From Server");
				ModRegistries.clearRegistries();
				ClientUtils.setRefresh(true);
			}
			return null;
		}

	}
}
