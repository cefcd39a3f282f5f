// Stand-in for Minecraft's Window.
package com.mojang.blaze3d.platform;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public final class Window {
	private final long handle;

	public Window(Minecraft minecraft) {
		GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("GLFW could not start: no X display?");
		}
		// No graphics API is requested, so this window has no OpenGL context, unlike Minecraft's
		// window.
		GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
		this.handle = GLFW.glfwCreateWindow(854, 480, "TellaNor Simplified Building", 0L, 0L);
		if (this.handle == 0L) {
			throw new IllegalStateException("GLFW could not create the window");
		}
		GLFW.glfwSetKeyCallback(this.handle, (window, key, scancode, action, mods) -> {
			if (action == GLFW.GLFW_PRESS) {
				KeyMapping.click(key);
			}
		});
		GLFW.glfwSetScrollCallback(this.handle, (window, xOffset, yOffset) -> minecraft.mouseHandler.onScroll(window, xOffset, yOffset));
	}

	public long handle() {
		return this.handle;
	}

	public boolean shouldClose() {
		return GLFW.glfwWindowShouldClose(this.handle);
	}
}
