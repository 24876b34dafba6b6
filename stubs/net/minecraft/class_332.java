// Stand-in for Minecraft 1.21.1's DrawContext (intermediary class_332).
// It draws no pixels: it keeps, in draw order, a transcript line for each text, item icon and tooltip line.
// A fill over the whole window hides, and so drops, all that was drawn before it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> transcript = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (x1 <= 0 && y1 <= 0 && x2 >= class_310.WIDTH && y2 >= class_310.HEIGHT) {
            transcript.clear();
        }
    }

    /**
     * Clips nothing here, unlike the game, so text drawn outside the box still reaches the
     * transcript.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        transcript.add("text " + x + "," + y + " \"" + text + "\"");
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        transcript.add("item " + x + "," + y + " " + stack.method_7964().getString());
    }

    public void method_51447(class_327 textRenderer, List<class_5481> lines, int x, int y) {
        for (class_5481 line : lines) {
            transcript.add("tooltip \"" + line.text() + "\"");
        }
    }
}
