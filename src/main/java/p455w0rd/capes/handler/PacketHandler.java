/*
 * Creates the "capes" network channel and registers eight message types on it: four handled on the
 * client and four on the server. Each discriminator comes from nextID in call order, so the order
 * of registerMessage calls fixes which ID each packet uses, and both sides must register the same
 * way. INSTANCE stays null until register runs, so sending before then cannot work.
 */
package p455w0rd.capes.handler;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import p455w0rd.capes.packet.PacketClientAddFriend;
import p455w0rd.capes.packet.PacketClientFriendRequest;
import p455w0rd.capes.packet.PacketClientRemoveFriend;
import p455w0rd.capes.packet.PacketClientUpdateFriend;
import p455w0rd.capes.packet.PacketServerFriendSync;
import p455w0rd.capes.packet.PacketServerPlayerSync;
import p455w0rd.capes.packet.PacketServerResync;
import p455w0rd.capes.packet.PacketServerTextureURLSync;

public class PacketHandler {

	private static int packetId = 0;
	public static SimpleNetworkWrapper INSTANCE = null;

	/**
	 * Returns the current value, then increments it, so the first call gives 0.
	 */
	private static int nextID() {
		return packetId++;
	}

	public static void register() {
		INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("capes");

		// Server to Client
		INSTANCE.registerMessage(PacketServerFriendSync.Handler.class, PacketServerFriendSync.class, nextID(), Side.CLIENT);
		// Following call order, PacketServerFriendSync is 0, this one is 1, and
		// PacketClientRemoveFriend ends at 7.
		INSTANCE.registerMessage(PacketServerPlayerSync.Handler.class, PacketServerPlayerSync.class, nextID(), Side.CLIENT);
		INSTANCE.registerMessage(PacketServerTextureURLSync.Handler.class, PacketServerTextureURLSync.class, nextID(), Side.CLIENT);
		INSTANCE.registerMessage(PacketServerResync.Handler.class, PacketServerResync.class, nextID(), Side.CLIENT);

		// Client to Server
		INSTANCE.registerMessage(PacketClientFriendRequest.Handler.class, PacketClientFriendRequest.class, nextID(), Side.SERVER);
		INSTANCE.registerMessage(PacketClientAddFriend.Handler.class, PacketClientAddFriend.class, nextID(), Side.SERVER);
		INSTANCE.registerMessage(PacketClientUpdateFriend.Handler.class, PacketClientUpdateFriend.class, nextID(), Side.SERVER);
		INSTANCE.registerMessage(PacketClientRemoveFriend.Handler.class, PacketClientRemoveFriend.class, nextID(), Side.SERVER);

	}
}
