// Stand-in for Minecraft 1.21.1's Style (intermediary class_2583).
package net.minecraft;

public class class_2583 {
    public static final class_2583 EMPTY = new class_2583(null);

    private final Integer color;

    private class_2583(Integer color) {
        this.color = color;
    }

    public class_2583 method_36139(int color) {
        return new class_2583(color);
    }
}
