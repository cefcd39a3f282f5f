// Stand-in for Minecraft's Gui.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Gui {
	private Screen screen;
	private Component overlayMessage;

	public Screen screen() {
		return this.screen;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	public Component overlayMessage() {
		return this.overlayMessage;
	}

	public void setOverlayMessage(Component message, boolean animateColor) {
		// animateColor is ignored; Minecraft cycles colours with it.
		this.overlayMessage = message;
	}
}
