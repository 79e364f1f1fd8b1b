// Stand-in for Minecraft's active effect.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public record MobEffectInstance(Identifier effect, int getAmplifier) {
}
