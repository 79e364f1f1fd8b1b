// Stand-in for Minecraft's client player: the overlay message, the connection, and the drop key's
// drop into the list of dropped stacks.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, Level level) {
        super(level);
        this.minecraft = minecraft;
        this.connection = new ClientPacketListener(minecraft, "Player");
    }

    public void sendOverlayMessage(Component message) {
        minecraft.gui.overlay = message;
    }

    /** Drops one item of the selected stack, or all of it. */
    public boolean drop(boolean fullStack) {
        Inventory inv = getInventory();
        ItemStack s = inv.getItem(inv.selected);
        if (s.isEmpty()) return false;
        dropped.add(s.split(fullStack ? s.getCount() : 1));
        return true;
    }
}
