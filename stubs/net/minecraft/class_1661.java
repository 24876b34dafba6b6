// Stand-in for Minecraft 1.21.1's PlayerInventory (intermediary class_1661).
package net.minecraft;

import java.util.Collections;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = emptySlots(36);
    public final class_2371<class_1799> field_7548 = emptySlots(4);
    public final class_2371<class_1799> field_7544 = emptySlots(1);

    private static class_2371<class_1799> emptySlots(int size) {
        return new class_2371<>(Collections.nCopies(size, new class_1799(class_1802.field_8162)));
    }
}
