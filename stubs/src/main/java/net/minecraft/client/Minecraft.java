// Stand-in for Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
	private static Minecraft instance;
	public final Options options = new Options();
	public final Gui gui = new Gui();
	public final MouseHandler mouseHandler = new MouseHandler(this);
	public LocalPlayer player;
	public ClientLevel level;
	public HitResult hitResult;
	public SubmitNodeCollector lastSubmitted = new SubmitNodeCollector();
	public GuiGraphicsExtractor lastDrawn = new GuiGraphicsExtractor();
	private final Window window;
	private MinecraftServer server;

	public Minecraft() {
		instance = this;
		this.window = new Window(this);
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public Window getWindow() {
		return this.window;
	}

	public MinecraftServer getSingleplayerServer() {
		return this.server;
	}

	public void joinSingleplayer(MinecraftServer server, ServerPlayer serverPlayer) {
		this.server = server;
		this.level = new ClientLevel(serverPlayer.level());
		this.player = new LocalPlayer(this.level, serverPlayer);
	}

	public void setScreenAndShow(Screen screen) {
		if (screen != null) {
			screen.init(854, 480);
		}
		this.gui.setScreen(screen);
	}

	public void tick() {
		// Only the end-of-tick event fires here; Minecraft's tick also runs input handling, the
		// level and the start-of-tick event.
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	public void renderFrame() {
		this.lastSubmitted = new SubmitNodeCollector();
		this.lastDrawn = new GuiGraphicsExtractor();
		if (this.player != null) {
			LevelRenderState state = new LevelRenderState();
			state.cameraRenderState.pos = this.player.position();
			LevelRenderEvents.BEFORE_TRANSLUCENT_TERRAIN.invoker().beforeTranslucentTerrain(new LevelRenderContext(new PoseStack(), state, this.lastSubmitted));
		}
		if (this.gui.screen() != null) {
			this.gui.screen().extractRenderState(this.lastDrawn, 0, 0, 0.0F);
		}
	}

	public void startAttack() {
		if (!(this.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) {
			return;
		}
		ServerPlayer serverPlayer = serverPlayer();
		InteractionResult result = AttackBlockCallback.EVENT.invoker().interact(serverPlayer, serverPlayer.level(), InteractionHand.MAIN_HAND, hit.getBlockPos(), hit.getDirection());
		if (result == InteractionResult.PASS) {
			// A PASS result breaks the block at once through the server game mode, unlike
			// Minecraft, where survival breaking takes time.
			serverPlayer.gameMode.destroyBlock(hit.getBlockPos());
		}
	}

	public void startUseItem() {
		// Only the main hand is tried, unlike Minecraft, which also tries the off hand.
		ServerPlayer serverPlayer = serverPlayer();
		ServerLevel serverLevel = serverPlayer.level();
		ItemStack stack = serverPlayer.getMainHandItem();
		if (this.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
			if (serverLevel.getBlockState(hit.getBlockPos()).useWithoutItem(serverLevel, serverPlayer, hit) != InteractionResult.PASS) {
				return;
			}
			if (!stack.isEmpty() && stack.getItem().useOn(new UseOnContext(serverPlayer, InteractionHand.MAIN_HAND, hit)) != InteractionResult.PASS) {
				return;
			}
		}
		if (!stack.isEmpty()) {
			stack.getItem().use(serverLevel, serverPlayer, InteractionHand.MAIN_HAND);
		}
	}

	public void disconnect() {
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(), this);
		ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(serverPlayer().connection, this.server);
	}

	private ServerPlayer serverPlayer() {
		return this.server.getPlayerList().getPlayer(this.player.getUUID());
	}
}
