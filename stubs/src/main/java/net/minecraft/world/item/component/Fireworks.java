// Stand-in for Minecraft's firework data: only the flight duration.
package net.minecraft.world.item.component;

public record Fireworks(int flightDuration) {
}
