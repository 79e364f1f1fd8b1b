// Stand-in for Minecraft's client: plain state (player, level, crosshair, screen) and a tick and
// frame loop that calls the hooks where the real game calls them. No rendering, networking or
// world generation: a scenario builds the level and moves the player.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public final DebugEntries debugEntries = new DebugEntries();
    public LocalPlayer player;
    public Level level;
    public HitResult hitResult;
    /** What the last frame's level rendering submitted. */
    public SubmitNodeCollector submitted = new SubmitNodeCollector();
    /** The window in GUI pixels. */
    public int width = 427, height = 240;
    private IntegratedServer server;
    private ServerData currentServer;
    private final DeltaTracker delta = new DeltaTracker();
    private int ticks, frames, fps;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Enters level as a new player: a singleplayer save named world, or else the server at ip. */
    public void join(String world, String ip, Level level) {
        server = world == null ? null : new IntegratedServer(world);
        currentServer = ip == null ? null : new ServerData(ip);
        this.level = level;
        player = new LocalPlayer(this, level);
    }

    /** A new player after death, holding the old inventory only when the game kept it. */
    public void respawn(boolean keepInventory) {
        Inventory old = player.getInventory();
        player = new LocalPlayer(this, level);
        if (keepInventory) {
            for (int i = 0; i < old.getContainerSize(); i++) player.getInventory().setItem(i, old.getItem(i));
        }
    }

    public void tick() {
        if (player != null && gui.screen() == null) {
            while (options.keyDrop.consumeClick()) player.drop(false);
        }
        if (level != null && !isPaused()) level.tick();
        if (player != null) {
            player.tick();
            hitResult = player.pick(4.5, 1, false);
        }
        if (++ticks % 20 == 0) {
            fps = frames;
            frames = 0;
        }
        for (ClientTickEvents.EndTick l : ClientTickEvents.END_CLIENT_TICK.listeners()) l.onEndTick(this);
    }

    /** Renders one frame and returns what its HUD and screen drew. */
    public GuiGraphicsExtractor frame() {
        frames++;
        mouseHandler.turnPlayer();
        gameRenderer.render(delta.getGameTimeDeltaPartialTick(false));
        submitted = new SubmitNodeCollector();
        if (level != null && player != null) {
            LevelRenderContext ctx = new LevelRenderContext(new LevelRenderState(player.getEyePosition()), new PoseStack(), submitted);
            for (LevelRenderEvents.CollectSubmits l : LevelRenderEvents.COLLECT_SUBMITS.listeners()) l.collectSubmits(ctx);
        }
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(width, height);
        if (level != null && !gui.hud.isHidden()) {
            for (Map.Entry<Identifier, HudElement> layer : HudElementRegistry.LAYERS) layer.getValue().render(g, delta);
        }
        Screen s = gui.screen();
        if (s != null) s.extractRenderState(g, (int) mouseHandler.x(), (int) mouseHandler.y(), 0);
        return g;
    }

    /** A key event: an open screen gets it (Esc closes it), else the key bindings do. */
    public void key(int key, boolean down) {
        Screen s = gui.screen();
        if (!down || s == null) {
            if (down && key == GLFW.GLFW_KEY_F1) gui.hud.hidden = !gui.hud.hidden;
            if (down && key == GLFW.GLFW_KEY_F3) debugEntries.visible = !debugEntries.visible;
            KeyMapping.set(key, down);
        } else if (key == GLFW.GLFW_KEY_ESCAPE) {
            s.onClose();
        } else {
            s.keyPressed(key);
        }
    }

    public void resize(int w, int h) {
        width = w;
        height = h;
        gui.setScreen(gui.screen());
    }

    public DeltaTracker getDeltaTracker() {
        return delta;
    }

    /** A singleplayer game pauses behind a screen that pauses it. */
    public boolean isPaused() {
        return server != null && gui.screen() != null && gui.screen().isPauseScreen();
    }

    public IntegratedServer getSingleplayerServer() {
        return server;
    }

    public ServerData getCurrentServer() {
        return currentServer;
    }

    /** Frames drawn in the last second of game time. */
    public int getFps() {
        return fps;
    }

    public static final class DebugEntries {
        public boolean visible;

        public boolean isOverlayVisible() {
            return visible;
        }
    }
}
