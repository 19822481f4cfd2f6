/*
 * Sends info and warning text to a Log4j logger named by the mod ID; no other levels are exposed.
 */
package p455w0rd.capes.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import p455w0rd.capes.init.ModGlobals;

public class LogUtils {

	private static final Logger LOGGER = LogManager.getLogger(ModGlobals.MODID);

	public static void info(String message) {
		LOGGER.info(message);
	}

	public static void warn(String message) {
		LOGGER.warn(message);
	}

}
