// Stand-in for Minecraft's mouse handling: movement turns the player once a frame, buttons and drags
// go to the open screen, and the wheel goes to the screen or the hotbar.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.entity.player.Inventory;

public class MouseHandler {
    private final Minecraft minecraft;
    private double x, y, dx, dy;
    private int held = -1;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onMove(double nx, double ny) {
        Screen s = minecraft.gui.screen();
        if (s == null) {
            dx += nx - x;
            dy += ny - y;
        } else if (held >= 0) {
            s.mouseDragged(new MouseButtonEvent(nx, ny, held), nx - x, ny - y);
        } else {
            s.mouseMoved(nx, ny);
        }
        x = nx;
        y = ny;
    }

    public void onButton(int button, boolean press) {
        Screen s = minecraft.gui.screen();
        held = press ? button : -1;
        if (s == null) return;
        MouseButtonEvent e = new MouseButtonEvent(x, y, button);
        if (press) s.mouseClicked(e, false);
        else s.mouseReleased(e);
    }

    public void onScroll(long window, double h, double v) {
        Screen s = minecraft.gui.screen();
        if (s != null) {
            s.mouseScrolled(x, y, h, v);
        } else if (minecraft.player != null && v != 0) {
            Inventory inv = minecraft.player.getInventory();
            inv.selected = Math.floorMod(inv.selected - (int) Math.signum(v), 9);
        }
    }

    /** Applies the movement gathered since the last frame. */
    public void turnPlayer() {
        if (minecraft.player != null && minecraft.gui.screen() == null) minecraft.player.turn(dx, dy);
        dx = 0;
        dy = 0;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }
}
