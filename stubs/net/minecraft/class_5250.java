// Stand-in for Minecraft 1.21.1's MutableText (intermediary class_5250).
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String string;
    private class_2583 style;

    class_5250(String string, class_2583 style) {
        this.string = string;
        this.style = style;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public class_5250 method_27661() {
        return new class_5250(string, style);
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }
}
