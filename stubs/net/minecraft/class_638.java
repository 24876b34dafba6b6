// Stand-in for Minecraft 1.21.1's ClientWorld (intermediary class_638).
package net.minecraft;

public class class_638 {
    private final class_1863 recipeManager = new class_1863();
    private final class_7225.class_7874 registries = new class_7225.class_7874() {};

    public class_1863 method_8433() {
        return recipeManager;
    }

    public class_7225.class_7874 method_30349() {
        return registries;
    }
}
