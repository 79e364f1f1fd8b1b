// Stand-in for Minecraft's connection: no network. A chat line comes back into chat as
// "<name> line", as a server echoes it, and custom clicks are kept as sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ClientPacketListener {
    public final List<ClickEvent.Custom> sentClicks = new ArrayList<>();
    private final Minecraft minecraft;
    private final String name;

    public ClientPacketListener(Minecraft minecraft, String name) {
        this.minecraft = minecraft;
        this.name = name;
    }

    public void sendChat(String line) {
        minecraft.gui.chat.addMessage(Component.literal("<" + name + "> " + line));
    }

    public void sendCustomClickAction(Identifier id, Optional<Tag> payload) {
        sentClicks.add(new ClickEvent.Custom(id, payload));
    }

    /** The stand-in server sends no player list. */
    public PlayerInfo getPlayerInfo(UUID id) {
        return null;
    }
}
