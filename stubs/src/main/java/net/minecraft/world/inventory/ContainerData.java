// Stand-in for Minecraft's synced container numbers.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);
}
