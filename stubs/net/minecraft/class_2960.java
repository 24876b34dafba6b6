// Stand-in for Minecraft 1.21.1's Identifier (intermediary class_2960).
package net.minecraft;

public record class_2960(String method_12836, String method_12832) {
    @Override
    public String toString() {
        return method_12836 + ":" + method_12832;
    }
}
