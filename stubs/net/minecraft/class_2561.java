// Stand-in for Minecraft 1.21.1's Text (intermediary class_2561).
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String string) {
        return new class_5250(string, class_2583.EMPTY);
    }

    /** No language is loaded, so the text reads as its key, as the game shows a missing key. */
    static class_5250 method_43471(String key) {
        return new class_5250(key, class_2583.EMPTY);
    }

    default class_5481 method_30937() {
        return new class_5481(getString());
    }

    class_5250 method_27661();
}
