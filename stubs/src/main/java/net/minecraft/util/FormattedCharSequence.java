// Stand-in for Minecraft's formatted text line: plain text, since nothing is rendered.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
