// Stand-in host: starts the mod as Fabric Loader and Minecraft would (entrypoints, world, player, window), then runs the game loop.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Launcher {
	private static final Logger LOGGER = LoggerFactory.getLogger("Stand-in");
	private static Minecraft minecraft;
	private static MinecraftServer server;

	public static void main(String[] args) throws Exception {
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : -1;
		start();
		int tick = 0;
		while (tick != ticks && !minecraft.getWindow().shouldClose()) {
			long next = System.nanoTime() + 50_000_000L;
			tick();
			tick++;
			Thread.sleep(Math.max(0L, (next - System.nanoTime()) / 1_000_000L));
		}
		LOGGER.info("Stopped after {} ticks (server tick count {}).", tick, server.getTickCount());
		GLFW.glfwTerminate();
	}

	public static synchronized Minecraft start() throws IOException, ReflectiveOperationException {
		if (minecraft != null) {
			return minecraft;
		}
		List<JsonObject> mods = MixinAgent.readMods();
		minecraft = new Minecraft();
		for (Object entrypoint : entrypoints(mods, "main")) {
			((ModInitializer) entrypoint).onInitialize();
		}
		for (Object entrypoint : entrypoints(mods, "client")) {
			((ClientModInitializer) entrypoint).onInitializeClient();
		}
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
			tab.buildContents();
		}
		server = new MinecraftServer();
		ServerPlayer player = new ServerPlayer(server.overworld(), UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)));
		server.getPlayerList().placeNewPlayer(player);
		minecraft.joinSingleplayer(server, player);
		LOGGER.info("World ready with {} mod(s).", mods.size());
		return minecraft;
	}

	public static void tick() {
		GLFW.glfwPollEvents();
		// The client and the server tick in turn on this one thread, whereas Minecraft runs the
		// integrated server on its own thread.
		minecraft.tick();
		server.tick();
		minecraft.renderFrame();
	}

	private static List<Object> entrypoints(List<JsonObject> mods, String kind) throws ReflectiveOperationException {
		List<Object> entrypoints = new ArrayList<>();
		for (JsonObject mod : mods) {
			JsonObject all = mod.getAsJsonObject("entrypoints");
			if (all != null && all.has(kind)) {
				for (JsonElement name : all.getAsJsonArray(kind)) {
					// Only plain class-name strings are accepted here; Fabric Loader also allows
					// object entries with a language adapter, as well as method and field
					// references.
					entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
				}
			}
		}
		return entrypoints;
	}
}
