/*
 * Registers a key binding (GLFW key O by default, in the "key.categories.symeza" category) and
 * opens a new SymezaScreen from it at the end of each client tick. The screen opens only while
 * client.field_1724 is non-null and client.field_1755 is null.
 */
package symeza.symeza;

import symeza.symeza.client.gui.SymezaScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class SymezaClient implements ClientModInitializer {

    public static class_304 OPEN_SCREEN_KEY;

    @Override
    public void onInitializeClient() {
        OPEN_SCREEN_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.symeza.open_screen",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                "key.categories.symeza"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // OPEN_SCREEN_KEY is read here only after onInitializeClient has assigned it. Any pass
            // of this loop that fails the check below opens nothing.
            while (OPEN_SCREEN_KEY.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null) {
                    client.method_1507(new SymezaScreen());
                }
            }
        });
    }
}
