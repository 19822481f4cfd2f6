/*
 * Forge's entry point for the mod. Each of its three lifecycle handlers passes its event straight
 * to PROXY. Forge fills PROXY through @SidedProxy with the client or server proxy class named in
 * ModGlobals before any handler runs. All setup therefore lives in the proxies and runs in the
 * order pre-init, init, server start.
 */
package p455w0rd.capes;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

import p455w0rd.capes.init.ModGlobals;
import p455w0rd.capes.proxy.CommonProxy;

@Mod(modid = ModGlobals.MODID, name = ModGlobals.NAME, version = ModGlobals.VERSION, dependencies = ModGlobals.DEPENDENCIES)
public class CustomFriendsCapes {

	@SidedProxy(clientSide = ModGlobals.CLIENT_PROXY, serverSide = ModGlobals.SERVER_PROXY)
	public static CommonProxy PROXY;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent e) {
		PROXY.preInit(e);
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent e) {
		PROXY.init(e);
	}

	@Mod.EventHandler
	public void serverStarting(FMLServerStartingEvent e) {
		PROXY.serverStarting(e);
	}

}
