package net.minecraft.util.text;

/** Stand-in for a chat message. */
public interface ITextComponent {
	String getUnformattedText();
}
