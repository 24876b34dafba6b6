// Stand-in for Minecraft 1.21.1's Ingredient (intermediary class_1856).
package net.minecraft;

public class class_1856 {
    private final class_1799[] stacks;

    /** The stacks that the slot takes, any one of them; none for an empty slot. */
    public class_1856(class_1799... stacks) {
        this.stacks = stacks;
    }

    public boolean method_8103() {
        return stacks.length == 0;
    }

    public class_1799[] method_8105() {
        return stacks;
    }
}
