package net.minecraftforge.fml.common.event;

import java.io.File;

/** Stand-in for Forge's pre-init event. */
public class FMLPreInitializationEvent {
	private final File configDirectory;

	public FMLPreInitializationEvent(File configDirectory) {
		this.configDirectory = configDirectory;
	}

	public File getModConfigurationDirectory() {
		return configDirectory;
	}
}
