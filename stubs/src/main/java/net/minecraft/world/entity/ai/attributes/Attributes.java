// Stand-in for Minecraft's attributes used here, by id.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public final class Attributes {
    public static final Identifier SAFE_FALL_DISTANCE = Identifier.withDefaultNamespace("safe_fall_distance");
    public static final Identifier FALL_DAMAGE_MULTIPLIER = Identifier.withDefaultNamespace("fall_damage_multiplier");
}
