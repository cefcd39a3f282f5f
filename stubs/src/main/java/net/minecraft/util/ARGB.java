// Stand-in for Minecraft's ARGB colour packing.
package net.minecraft.util;

public final class ARGB {
	public static int colorFromFloat(float alpha, float red, float green, float blue) {
		return channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
	}

	/**
	 * Rounds where Minecraft's ARGB floors, so 0.5 gives 128 here and 127 there.
	 */
	private static int channel(float value) {
		return Math.round(value * 255.0F) & 0xFF;
	}
}
