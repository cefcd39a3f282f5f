// Stand-in for Minecraft's GuiGraphicsExtractor.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
	public final List<Rect> fills = new ArrayList<>();
	public final List<Rect> outlines = new ArrayList<>();

	public void fill(int x0, int y0, int x1, int y1, int color) {
		this.fills.add(new Rect(x0, y0, x1, y1, color));
	}

	public void outline(int x, int y, int width, int height, int color) {
		this.outlines.add(new Rect(x, y, x + width, y + height, color));
	}

	public record Rect(int x0, int y0, int x1, int y1, int color) {
	}
}
