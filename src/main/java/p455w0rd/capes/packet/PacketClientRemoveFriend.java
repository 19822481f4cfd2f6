/*
 * Carries one player UUID as two longs from client to server. The server handler deletes that UUID
 * from the friends file, then from the registry, and then syncs the resulting registry to every
 * client. PacketClientAddFriend extends this class and appends its URL after these 16 bytes.
 */
package p455w0rd.capes.packet;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import p455w0rd.capes.init.ModConfig;
import p455w0rd.capes.init.ModRegistries;
import p455w0rd.capes.util.ServerUtils;

/**
 * Asks the server to drop a friend, as /cape remove does.
 */
public class PacketClientRemoveFriend implements IMessage {

	protected UUID uuid;

	public PacketClientRemoveFriend() {
	}

	public PacketClientRemoveFriend(UUID uuid) {
		this.uuid = uuid;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Java evaluates arguments left to right, so the first long read is the most significant
		// half, matching the order toBytes writes.
		uuid = new UUID(buf.readLong(), buf.readLong());
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeLong(uuid.getMostSignificantBits());
		buf.writeLong(uuid.getLeastSignificantBits());
	}

	public static class Handler implements IMessageHandler<PacketClientRemoveFriend, IMessage> {

		@Override
		public IMessage onMessage(PacketClientRemoveFriend message, MessageContext ctx) {
			ModConfig.removeFriendFromFile(message.uuid);
			ModRegistries.removeFriend(message.uuid);
			ServerUtils.syncFriendsToAllClients();
			return null;
		}

	}
}
