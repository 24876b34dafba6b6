// Stand-in for Minecraft 1.21.1's DefaultedList (intermediary class_2371).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;

public class class_2371<E> extends ArrayList<E> {
    public class_2371(Collection<E> elements) {
        super(elements);
    }
}
