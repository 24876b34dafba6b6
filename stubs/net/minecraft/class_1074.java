// Stand-in for Minecraft 1.21.1's I18n (intermediary class_1074).
package net.minecraft;

public final class class_1074 {
    private class_1074() {}

    /** The stand-in game loads no language. */
    public static boolean method_4663(String key) {
        return false;
    }
}
