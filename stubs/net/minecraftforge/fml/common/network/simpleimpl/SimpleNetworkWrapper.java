package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Stand-in for Forge's simple channel: each message is written to bytes, read back into a new
 * instance and handed to its handler in this JVM, one line printed for each.
 */
public class SimpleNetworkWrapper {
	private final String name;
	private final Map<Class<?>, IMessageHandler<IMessage, ?>> handlers = new LinkedHashMap<Class<?>, IMessageHandler<IMessage, ?>>();

	public SimpleNetworkWrapper(String name) {
		this.name = name;
	}

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
		handlers.put(message, (IMessageHandler<IMessage, ?>) newInstance(handler));
	}

	public Set<Class<?>> getMessageTypes() {
		return handlers.keySet();
	}

	public void sendToAll(IMessage message) {
		for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().players) {
			sendTo(message, player);
		}
	}

	public void sendTo(IMessage message, EntityPlayerMP player) {
		deliver(message, new MessageContext(Side.CLIENT, player));
	}

	/** Hands the message to its handler on the context's side: a client's message goes to the server. */
	public void deliver(IMessage message, MessageContext ctx) {
		String player = ctx.getServerHandler().field_147369_b.func_70005_c_();
		System.out.println("[" + name + "] " + message.getClass().getSimpleName() + (ctx.side == Side.CLIENT ? " to " + player : " from " + player + " to the server"));
		ByteBuf buf = Unpooled.buffer();
		message.toBytes(buf);
		IMessage received = newInstance(message.getClass());
		received.fromBytes(buf);
		handlers.get(message.getClass()).onMessage(received, ctx);
	}

	private static <T> T newInstance(Class<T> type) {
		try {
			return type.newInstance();
		}
		catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
