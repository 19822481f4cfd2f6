/*
 * Serializes a UUID-to-string map as an int count, followed for each entry by the UUID's two longs
 * and the string. The client handler empties the friend registry and refills it from the map, so
 * the server's map replaces whatever the client held. PacketServerPlayerSync reuses this format
 * for names.
 */
package p455w0rd.capes.packet;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import p455w0rd.capes.init.ModRegistries;

/**
 * The server's friend registry (UUID to texture URL). Clients replace their own with it.
 */
public class PacketServerFriendSync implements IMessage {

	protected Map<UUID, String> map = new HashMap<UUID, String>();

	public PacketServerFriendSync() {
	}

	public PacketServerFriendSync(Map<UUID, String> friends) {
		map = friends;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The receiver is built with the no-arg constructor, so entries go into the empty map from
		// the field initializer; a count of 0 leaves that map empty.
		int size = buf.readInt();
		for (int i = 0; i < size; i++) {
			map.put(new UUID(buf.readLong(), buf.readLong()), ByteBufUtils.readUTF8String(buf));
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(map.size());
		for (Map.Entry<UUID, String> entry : map.entrySet()) {
			buf.writeLong(entry.getKey().getMostSignificantBits());
			buf.writeLong(entry.getKey().getLeastSignificantBits());
			ByteBufUtils.writeUTF8String(buf, entry.getValue());
		}
	}

	public static class Handler implements IMessageHandler<PacketServerFriendSync, IMessage> {

		@Override
		public IMessage onMessage(PacketServerFriendSync message, MessageContext ctx) {
			// Clearing first drops friends the server no longer lists; an empty map leaves the
			// client with none.
			ModRegistries.clearFriendRegistry();
			for (Map.Entry<UUID, String> entry : message.map.entrySet()) {
				ModRegistries.registerFriend(entry.getKey(), entry.getValue());
			}
			return null;
		}

	}
}
