// Stand-in for Minecraft's registry key.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
    public static <T> ResourceKey<T> of(String path) {
        return new ResourceKey<>(Identifier.withDefaultNamespace(path));
    }
}
