/*
 * Sends a list of URL strings as an int count followed by each string. The client handler passes
 * each URL to ModRegistries.cacheTextureURL in list order and clears nothing first.
 */
package p455w0rd.capes.packet;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import p455w0rd.capes.init.ModRegistries;

/**
 * The server's texture URLs. Clients add each to their texture cache.
 */
public class PacketServerTextureURLSync implements IMessage {

	private List<String> urls = new ArrayList<String>();

	public PacketServerTextureURLSync() {
	}

	public PacketServerTextureURLSync(List<String> urls) {
		this.urls = urls;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Fills the list from the field initializer, since the receiver uses the no-arg
		// constructor.
		int size = buf.readInt();
		for (int i = 0; i < size; i++) {
			urls.add(ByteBufUtils.readUTF8String(buf));
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(urls.size());
		for (String url : urls) {
			ByteBufUtils.writeUTF8String(buf, url);
		}
	}

	public static class Handler implements IMessageHandler<PacketServerTextureURLSync, IMessage> {

		@Override
		public IMessage onMessage(PacketServerTextureURLSync message, MessageContext ctx) {
			// Any filtering happens inside cacheTextureURL;
			// syncMessagesCrossTheChannelAndUpdateTheClient expects "not a url" to be left out.
			for (String url : message.urls) {
				ModRegistries.cacheTextureURL(url);
			}
			return null;
		}

	}
}
