// Stand-in for Minecraft's connection: no network. A chat line comes back into chat as
// "<name> line", as a server echoes it, custom clicks are kept as sent, and the player list is
// whatever a scenario puts in it as a server would send it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ClientPacketListener {
    public final List<ClickEvent.Custom> sentClicks = new ArrayList<>();
    /** The player list a server sends: an entry per player, with its latency. */
    public final Map<UUID, PlayerInfo> playerList = new HashMap<>();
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

    public PlayerInfo getPlayerInfo(UUID id) {
        return playerList.get(id);
    }
}
