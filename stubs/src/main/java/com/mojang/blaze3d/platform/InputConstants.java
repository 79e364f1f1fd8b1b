// Stand-in for Minecraft's input constants: only the unbound key.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    public record Key(int getValue) {
    }
}
