// Stand-in for Minecraft's container click kinds used here.
package net.minecraft.world.inventory;

public enum ContainerInput { PICKUP, THROW }
