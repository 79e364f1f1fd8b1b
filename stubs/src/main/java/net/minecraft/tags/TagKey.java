// Stand-in for Minecraft's tag key.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

/**
 * Carries no registry key, unlike Minecraft's TagKey, which pairs one with the location.
 */
public record TagKey<T>(Identifier location) {
    public static <T> TagKey<T> of(String path) {
        return new TagKey<>(Identifier.withDefaultNamespace(path));
    }
}
