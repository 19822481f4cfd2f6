package net.minecraft.util.text.translation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for Minecraft's common I18n, on both sides: translates keys from each loaded mod's
 * assets/<modid>/lang/en_us.lang.
 */
public class I18n {
	private static final Properties LANG = new Properties();

	public static void load(String domain) throws IOException {
		try (InputStream in = I18n.class.getResourceAsStream("/assets/" + domain + "/lang/en_us.lang")) {
			if (in != null) {
				LANG.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		}
	}

	public static String func_74838_a(String key) {
		return LANG.getProperty(key, key);
	}
}
