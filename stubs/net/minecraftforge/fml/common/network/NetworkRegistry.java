package net.minecraftforge.fml.common.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

/** Stand-in for Forge's network registry: keeps the channels it makes. */
public enum NetworkRegistry {
	INSTANCE;

	/**
	 * Forge keeps no such public list of channels.
	 */
	public final List<SimpleNetworkWrapper> channels = new ArrayList<SimpleNetworkWrapper>();

	public SimpleNetworkWrapper newSimpleChannel(String name) {
		SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
		channels.add(channel);
		return channel;
	}
}
