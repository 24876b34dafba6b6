// Stand-in for Minecraft 1.21.1's OrderedText (intermediary class_5481).
package net.minecraft;

public record class_5481(String text) {
}
