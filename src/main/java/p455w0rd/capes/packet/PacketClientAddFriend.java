/*
 * Extends the remove message, so the UUID is serialized first and the URL follows as a UTF-8
 * string. On the server, the handler checks the URL, replaces the friend's registry entry, caches
 * the texture URL, records the player's name, stores the URL in the config and syncs all clients.
 * PacketClientUpdateFriend's handler delegates to this one.
 */
package p455w0rd.capes.packet;

import io.netty.buffer.ByteBuf;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import p455w0rd.capes.init.ModConfig;
import p455w0rd.capes.init.ModRegistries;
import p455w0rd.capes.util.FriendsUtils;
import p455w0rd.capes.util.ServerUtils;

import p455w0rdslib.util.PlayerUUIDUtils;

/**
 * Asks the server to give a player a cape, as /cape set does: any old entry is replaced.
 */
public class PacketClientAddFriend extends PacketClientRemoveFriend {

	private String url;

	public PacketClientAddFriend() {
	}

	public PacketClientAddFriend(UUID uuid, String url) {
		super(uuid);
		this.url = url;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The parent reads first because toBytes writes the 16 UUID bytes before the URL; reading
		// in any other order would misparse both.
		super.fromBytes(buf);
		url = ByteBufUtils.readUTF8String(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		super.toBytes(buf);
		ByteBufUtils.writeUTF8String(buf, url);
	}

	public static class Handler implements IMessageHandler<PacketClientAddFriend, IMessage> {

		@Override
		public IMessage onMessage(PacketClientAddFriend message, MessageContext ctx) {
			// An unreachable URL changes nothing, as with /cape set.
			if (FriendsUtils.isValidURL(message.url)) {
				ModRegistries.removeFriend(message.uuid);
				ModRegistries.registerFriend(message.uuid, message.url);
				ModRegistries.cacheTextureURL(message.url);
				try {
					// If the name lookup fails or is interrupted, only the name stays
					// unregistered; the config write and the sync below still run.
					ModRegistries.registerName(message.uuid, PlayerUUIDUtils.getPlayerName(message.uuid));
				}
				catch (InterruptedException | ExecutionException e) {
				}
				ModConfig.updateFriendCapeURL(message.uuid, message.url);
				ServerUtils.syncFriendsToAllClients();
			}
			return null;
		}

	}
}
