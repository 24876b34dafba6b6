// Stand-in for Minecraft 1.21.1's Screen (intermediary class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called when the screen is set. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** Draws the background, then each child. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : children) {
            if (child.field_22764 && child.isMouseOver(mouseX, mouseY)) {
                focused = child;
                child.onClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Drags and, below, scrolls reach no child here, while the game's screen forwards them to its
     * focused or hovered child.
     */
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_48265(class_339 child) {
        focused = child;
    }

    /** Escape closes the screen; other keys go to the focused child. */
    public void keyPressed(int key) {
        // Escape always closes here; the game's screen first checks shouldCloseOnEsc.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            field_22787.method_1507(null);
        } else if (focused != null) {
            focused.keyPressed(key);
        }
    }

    public void charTyped(char c) {
        if (focused != null) {
            focused.charTyped(c);
        }
    }
}
