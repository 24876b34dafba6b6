// Stand-in for Minecraft 1.21.1's ClickableWidget (intermediary class_339).
package net.minecraft;

/**
 * isMouseOver ignores field_22764 here, unlike Minecraft's ClickableWidget, which treats a hidden
 * or inactive widget as never under the mouse.
 */
public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    public boolean field_22764 = true;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) {
            render(context, new class_327());
        }
    }

    abstract void render(class_332 context, class_327 textRenderer);

    void onClick() {
    }

    void keyPressed(int key) {
    }

    void charTyped(char c) {
    }
}
