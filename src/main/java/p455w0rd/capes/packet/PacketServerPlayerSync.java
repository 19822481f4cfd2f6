/*
 * Inherits the parent's map and wire format, with player names as the values. Its handler only
 * adds: each pair is registered name first and UUID second, and nothing is cleared, so names from
 * earlier syncs stay.
 */
package p455w0rd.capes.packet;

import java.util.Map;
import java.util.UUID;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import p455w0rd.capes.init.ModRegistries;

/**
 * The server's player names by UUID, written like the friend map. Clients register each.
 */
public class PacketServerPlayerSync extends PacketServerFriendSync {

	public PacketServerPlayerSync() {
	}

	public PacketServerPlayerSync(Map<UUID, String> names) {
		super(names);
	}

	public static class Handler implements IMessageHandler<PacketServerPlayerSync, IMessage> {

		@Override
		public IMessage onMessage(PacketServerPlayerSync message, MessageContext ctx) {
			for (Map.Entry<UUID, String> entry : message.map.entrySet()) {
				ModRegistries.registerUUID(entry.getValue(), entry.getKey());
			}
			return null;
		}

	}
}
