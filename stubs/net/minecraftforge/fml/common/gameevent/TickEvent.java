package net.minecraftforge.fml.common.gameevent;

/** Stand-in for Forge's tick events: the host posts one ServerTickEvent a server tick. */
public class TickEvent {
	public static class ServerTickEvent {
	}
}
