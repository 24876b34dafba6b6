/*
 * Sums stack counts per item across three of the player's inventory slot lists into a new map
 * built on each call.
 */
package symeza.symeza.logic;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * Builds an aggregated count map from a player's full inventory: main storage,
 * armor, and offhand.
 */
@Environment(EnvType.CLIENT)
public final class InventoryScanner {
    private InventoryScanner() {}

    /**
     * Items found in no slot get no key rather than a zero entry.
     */
    public static Map<class_1792, Integer> snapshot(class_1657 player) {
        Map<class_1792, Integer> counts = new HashMap<>();
        addAll(counts, player.method_31548().field_7547);  // main
        addAll(counts, player.method_31548().field_7548);  // armor
        addAll(counts, player.method_31548().field_7544);  // offhand
        return counts;
    }

    private static void addAll(Map<class_1792, Integer> counts, Iterable<class_1799> stacks) {
        for (class_1799 stack : stacks) {
            if (stack == null || stack.method_7960()) continue;
            // Repeated items add their counts, so stacks of 64 and 10 of one item give 74; null or
            // empty stacks are skipped and add no key.
            counts.merge(stack.method_7909(), stack.method_7947(), Integer::sum);
        }
    }
}
