// Stand-in for Minecraft 1.21.1's Items (intermediary class_1802).
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792("Air");

    private class_1802() {}
}
