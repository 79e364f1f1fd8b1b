// Stand-in for Minecraft's effects used here, by id.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public final class MobEffects {
    public static final Identifier RESISTANCE = Identifier.withDefaultNamespace("resistance");
    public static final Identifier SLOW_FALLING = Identifier.withDefaultNamespace("slow_falling");
}
