package net.minecraft.client.network;

/** Stand-in for the client's connection handler: its presence marks a client-side message. */
public class NetHandlerPlayClient {
}
