// Stand-in for Minecraft 1.21.1's client main, with Fabric Loader's part: it loads the mods named by
// fabric.mod.json and plays a session of typed lines (see the README), one client tick after each line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3956;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import org.lwjgl.glfw.GLFW;

public final class Main {
    public final class_310 client = new class_310();

    public Main() {
        client.field_1724 = new class_1657();
        client.field_1687 = new class_638();
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Main game = new Main();
        game.loadMods();
        try (BufferedReader in = args.length == 1
                ? Files.newBufferedReader(Path.of(args[0]))
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String read = in.readLine(); read != null; read = in.readLine()) {
                String line = read.strip();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    String output = game.run(line);
                    if (output != null) {
                        System.out.println(output);
                    }
                } catch (RuntimeException e) {
                    System.err.println("skipped \"" + line + "\": " + e.getMessage());
                }
            }
        }
    }

    /** Calls onInitializeClient() on each client entrypoint that fabric.mod.json names. */
    public void loadMods() throws Exception {
        try (Reader json = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Only client entrypoints written as class-name strings are run here, whereas Fabric
            // Loader first runs the main entrypoints and also accepts object entries that give an
            // adapter and a value.
            for (JsonElement entrypoint : JsonParser.parseReader(json).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Class<?> type = Class.forName(entrypoint.getAsString());
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    /** Runs one session line, then one client tick; returns what `show` prints, else null. */
    public String run(String line) {
        String[] words = line.split(" ");
        class_437 screen = client.field_1755;
        String output = null;
        switch (words[0]) {
            // Items are registered during play here, whereas Minecraft freezes its registries
            // after startup, so a late registration there fails.
            case "item" -> class_7923.field_41178.register(id(words[1]),
                    new class_1792(line.split(" ", 3)[2]));
            case "recipe" -> addRecipe(words);
            case "give" -> {
                List<class_1799> main = client.field_1724.method_31548().field_7547;
                for (int slot = 0; slot < main.size(); slot++) {
                    if (main.get(slot).method_7960()) {
                        main.set(slot, new class_1799(item(words[1]), Integer.parseInt(words[2])));
                        break;
                    }
                }
            }
            case "key" -> {
                int key = switch (words[1]) {
                    case "BACKSPACE" -> GLFW.GLFW_KEY_BACKSPACE;
                    case "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE;
                    default -> {
                        if (!words[1].matches("[A-Z]")) {
                            throw new IllegalArgumentException("unknown key " + words[1]);
                        }
                        yield GLFW.GLFW_KEY_A + words[1].charAt(0) - 'A';
                    }
                };
                if (screen != null) {
                    screen.keyPressed(key);
                } else {
                    class_304.press(key);
                }
            }
            case "type" -> {
                for (char c : line.substring(5).toCharArray()) {
                    screen.charTyped(c);
                }
            }
            case "click" -> {
                screen.method_25402(number(words[1]), number(words[2]), 0);
                screen.method_25406(number(words[1]), number(words[2]), 0);
            }
            case "drag" -> {
                double x1 = number(words[1]);
                double y1 = number(words[2]);
                double x2 = number(words[3]);
                double y2 = number(words[4]);
                screen.method_25402(x1, y1, 0);
                // One drag event covers the whole move from the press point to the release point,
                // whereas the real game sends a drag event for each cursor movement while the
                // button is held, each carrying that step's delta.
                screen.method_25403(x2, y2, 0, x2 - x1, y2 - y1);
                screen.method_25406(x2, y2, 0);
            }
            case "scroll" -> screen.method_25401(number(words[1]), number(words[2]), 0, number(words[3]));
            case "show" -> {
                if (screen == null) {
                    output = "no screen";
                } else {
                    class_332 context = new class_332();
                    screen.method_25394(context, (int) number(words[1]), (int) number(words[2]), 0);
                    output = String.join("\n", context.transcript);
                }
            }
            default -> throw new IllegalArgumentException("unknown line");
        }
        client.tick();
        return output;
    }

    /** recipe TYPE OUTPUT COUNT INGREDIENT…, each ingredient a slot: ID, ID|ID… or - for an empty slot. */
    private void addRecipe(String[] words) {
        class_2960 typeId = id(words[1]);
        class_3956<?> type = class_7923.field_41188.get(typeId);
        if (type == null) {
            // Unknown recipe types are likewise added while the session runs, which Minecraft's
            // frozen recipe type registry would refuse.
            type = class_7923.field_41188.register(typeId, new class_3956<Recipe>() {});
        }
        class_1799 result = new class_1799(item(words[2]), Integer.parseInt(words[3]));
        List<class_1856> ingredients = new ArrayList<>();
        for (int i = 4; i < words.length; i++) {
            List<class_1799> choices = new ArrayList<>();
            for (String choice : words[i].split("\\|")) {
                if (!choice.equals("-")) {
                    choices.add(new class_1799(item(choice)));
                }
            }
            ingredients.add(new class_1856(choices.toArray(new class_1799[0])));
        }
        client.field_1687.method_8433().add(type, new class_8786<>(id(words[2]), new Recipe(result, new class_2371<>(ingredients))));
    }

    /** The world's recipes, of every type: a result stack and its ingredient slots. */
    private record Recipe(class_1799 result, class_2371<class_1856> ingredients) implements class_1860<Object> {
        @Override
        public class_1799 method_8110(class_7225.class_7874 registries) {
            return result;
        }

        @Override
        public class_2371<class_1856> method_8117() {
            return ingredients;
        }
    }

    public static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.get(id(id));
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return item;
    }

    /** An ID without a namespace is in minecraft. */
    public static class_2960 id(String id) {
        String[] parts = id.split(":", 2);
        return parts.length == 1 ? new class_2960("minecraft", id) : new class_2960(parts[0], parts[1]);
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }
}
