/*
 * Setup shared by both sides and the base of ClientProxy. Pre-init points ModConfig at a folder
 * under Forge's configuration directory and registers the network messages. Init puts an
 * EventsHandler on the Forge event bus, and server start registers the cape command.
 */
package p455w0rd.capes.proxy;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

import p455w0rd.capes.command.CommandCape;
import p455w0rd.capes.handler.EventsHandler;
import p455w0rd.capes.handler.PacketHandler;
import p455w0rd.capes.init.ModConfig;
import p455w0rd.capes.init.ModGlobals;

public class CommonProxy {

	public void preInit(FMLPreInitializationEvent e) {
		ModConfig.init(new File(e.getModConfigurationDirectory(), ModGlobals.CONFIG_DIR).getPath());
		PacketHandler.register();
	}

	public void init(FMLInitializationEvent e) {
		MinecraftForge.EVENT_BUS.register(new EventsHandler());
	}

	public void serverStarting(FMLServerStartingEvent e) {
		e.registerServerCommand(new CommandCape());
	}

}
