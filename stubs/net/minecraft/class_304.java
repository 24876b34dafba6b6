// Stand-in for Minecraft 1.21.1's KeyBinding (intermediary class_304).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The registered bindings, the ones that key presses reach. */
    public static final List<class_304> BINDINGS = new ArrayList<>();

    private final int code;
    private int pendingPresses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** A key pressed while no screen is open: one more press for each binding of that key. */
    public static void press(int code) {
        for (class_304 binding : BINDINGS) {
            if (binding.code == code) {
                binding.pendingPresses++;
            }
        }
    }

    public boolean method_1436() {
        if (pendingPresses == 0) {
            return false;
        }
        pendingPresses--;
        return true;
    }
}
