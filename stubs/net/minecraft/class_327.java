// Stand-in for Minecraft 1.21.1's TextRenderer (intermediary class_327).
package net.minecraft;

public class class_327 {
    /** Six pixels a character. */
    public int method_1727(String text) {
        return 6 * text.length();
    }
}
