// Stand-in for Minecraft 1.21.1's Recipe (intermediary class_1860); T is the recipe's input.
package net.minecraft;

public interface class_1860<T> {
    class_1799 method_8110(class_7225.class_7874 registries);

    class_2371<class_1856> method_8117();
}
