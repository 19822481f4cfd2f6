package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.IResourcePack;

/** Stand-in for the Minecraft client: only its list of resource packs. */
public class Minecraft {
	public static final List<IResourcePack> RESOURCE_PACKS = new ArrayList<IResourcePack>();
}
