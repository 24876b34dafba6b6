// Stand-in for Minecraft 1.21.1's MinecraftClient (intermediary class_310).
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    /** The scaled window: 854×480 at GUI scale 2. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    public class_1657 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
