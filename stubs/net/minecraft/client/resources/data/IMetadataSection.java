package net.minecraft.client.resources.data;

/** Stand-in for a resource pack's metadata section. */
public interface IMetadataSection {
}
