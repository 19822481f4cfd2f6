package net.minecraft.client.resources.data;

/** Stand-in for Minecraft's metadata reader. */
public class MetadataSerializer {
}
