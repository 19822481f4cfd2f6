package net.minecraftforge.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Forge's side mark. The stand-in EventBus leaves out a SERVER-only handler on a game
 * client (ssp), as Forge strips it there. In smp the host plays the dedicated server and the remote
 * client, so it strips nothing.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {
	Side value();
}
