// Stand-in for Minecraft 1.21.1's Item (intermediary class_1792).
package net.minecraft;

public class class_1792 {
    /** The display name that the world gives the item. */
    final String name;

    public class_1792(String name) {
        this.name = name;
    }
}
