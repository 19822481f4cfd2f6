package p455w0rd.capes.packet;

import java.util.UUID;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Asks the server to change a friend's cape URL; handled as an add, which replaces the old entry.
 */
public class PacketClientUpdateFriend extends PacketClientAddFriend {

	public PacketClientUpdateFriend() {
	}

	public PacketClientUpdateFriend(UUID uuid, String url) {
		super(uuid, url);
	}

	public static class Handler implements IMessageHandler<PacketClientUpdateFriend, IMessage> {

		@Override
		public IMessage onMessage(PacketClientUpdateFriend message, MessageContext ctx) {
			return new PacketClientAddFriend.Handler().onMessage(message, ctx);
		}

	}
}
