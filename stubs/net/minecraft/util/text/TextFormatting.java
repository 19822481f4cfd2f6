package net.minecraft.util.text;

/** Stand-in for Minecraft's chat formatting codes; each prints as its section-sign code. */
public enum TextFormatting {
	AQUA('b'), GREEN('a'), BOLD('l');

	private final char code;

	TextFormatting(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
