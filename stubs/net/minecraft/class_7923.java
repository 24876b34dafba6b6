// Stand-in for Minecraft 1.21.1's Registries (intermediary class_7923).
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    /**
     * Starts empty in this stub, whereas Minecraft's registry already holds the vanilla recipe
     * types.
     */
    public static final class_2378<class_3956<?>> field_41188 = new class_2378<>();

    static {
        field_41178.register(new class_2960("minecraft", "air"), class_1802.field_8162);
    }

    private class_7923() {}
}
