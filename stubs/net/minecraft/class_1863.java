// Stand-in for Minecraft 1.21.1's RecipeManager (intermediary class_1863).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1863 {
    private final Map<class_3956<?>, List<class_8786<?>>> byType = new HashMap<>();

    /**
     * No such method in the game's RecipeManager, which loads its recipes from data packs.
     */
    public void add(class_3956<?> type, class_8786<?> entry) {
        byType.computeIfAbsent(type, t -> new ArrayList<>()).add(entry);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1860<?>> List<class_8786<T>> method_30027(class_3956<T> type) {
        return (List<class_8786<T>>) (List<?>) List.copyOf(byType.getOrDefault(type, List.of()));
    }
}
