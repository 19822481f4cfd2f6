/*
 * Adds to the shared pre-init a resource pack serving the cape textures folder.
 */
package p455w0rd.capes.proxy;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import p455w0rd.capes.init.ModResourcePack;

public class ClientProxy extends CommonProxy {

	@Override
	public void preInit(FMLPreInitializationEvent e) {
		super.preInit(e);
		new ModResourcePack().register();
	}

}
