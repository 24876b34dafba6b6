// Stand-in for Minecraft 1.21.1's TextFieldWidget (intermediary class_342).
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }

    private void setText(String text) {
        this.text = text;
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    /**
     * Typing here needs no focus and has no length limit, unlike Minecraft's text field, which
     * takes characters only while focused and stops at 32 characters by default.
     */
    @Override
    void charTyped(char c) {
        if (field_22764) {
            setText(text + c);
        }
    }

    @Override
    void keyPressed(int key) {
        if (field_22764 && key == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) {
            setText(text.substring(0, text.length() - 1));
        }
    }

    @Override
    void render(class_332 context, class_327 textRenderer) {
        if (text.isEmpty() && placeholder != null) {
            context.method_51439(textRenderer, placeholder, x + 4, y + (height - 8) / 2, 0x707070, false);
        } else {
            context.method_51433(textRenderer, text, x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
        }
    }
}
