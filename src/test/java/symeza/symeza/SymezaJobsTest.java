/*
 * Drives one shared game through text commands and checks the frames the mod's screen draws, as
 * transcript lines of text, item icons and tooltips. The world is loaded once for the class and
 * each test starts with no screen open.
 */
package symeza.symeza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import symeza.symeza.client.gui.SymezaScreen;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Each job, through the stand-in game with the mod loaded from fabric.mod.json. */
class SymezaJobsTest {

    private static final Main game = new Main();

    @BeforeAll
    static void loadWorld() throws Exception {
        game.loadMods();
        // Nine items, six recipes and a stock of two cobblestone and one stick; the pickaxe
        // numbers below follow from these.
        for (String line : List.of(
                "item log Log", "item planks Planks", "item stick Stick", "item cobblestone Cobblestone",
                "item gravel Gravel", "item stone Stone", "item pickaxe Pickaxe", "item torch Torch", "item coal Coal",
                "recipe crafting planks 4 log", "recipe crafting stick 4 planks planks",
                "recipe crafting stone 1 gravel gravel", "recipe smelting stone 1 cobblestone",
                "recipe crafting pickaxe 1 stone stone stone stick stick", "recipe crafting torch 4 coal stick",
                "give cobblestone 2", "give stick 1")) {
            game.run(line);
        }
    }

    @BeforeEach
    void closeScreen() {
        // Clears any screen the last test left, so key O starts at the picker.
        game.client.method_1507(null);
    }

    private static String pickPickaxe() {
        game.run("key O");
        game.run("type pickaxe");
        game.run("click 100 65");
        return show();
    }

    private static String show() {
        return game.run("show 0 0");
    }

    private static void assertShows(String frame, String... lines) {
        for (String line : lines) {
            assertTrue(frame.contains(line), line + " in\n" + frame);
        }
    }

    @Test
    void oOpensTheScreenWithAPlayerAndNoOtherScreen() {
        // With no player O opens nothing; the player is put back for the tests that follow.
        class_1657 player = game.client.field_1724;
        game.client.field_1724 = null;
        game.run("key O");
        assertNull(game.client.field_1755);
        game.client.field_1724 = player;

        // A press handled on the tick while another screen is open must leave that screen in
        // place.
        class_437 other = new class_437(class_2561.method_43470("Other")) {};
        class_304.press(GLFW.GLFW_KEY_O);
        game.client.method_1507(other);
        game.client.tick();
        assertSame(other, game.client.field_1755);

        game.client.method_1507(null);
        game.run("key O");
        assertFalse(assertInstanceOf(SymezaScreen.class, game.client.field_1755).method_25421());
    }

    @Test
    void pickerSortsFiltersScrollsAndPicks() {
        game.run("key O");
        String all = show();
        // Sorted by name, Coal heads the list, and Air is not offered.
        assertShows(all, "text 32,64 \"Coal\"", "text 87,36 \"Search an item...\"");
        assertFalse(all.contains("Air"), all);
        game.run("scroll 100 100 -1");
        assertShows(show(), "text 32,64 \"Cobblestone\"");

        // Upper-case STI still finds Stick; Stone lacks sti and drops out.
        game.run("type STI");
        String sticks = show();
        assertShows(sticks, "text 32,64 \"Stick\"");
        assertFalse(sticks.contains("Stone"), sticks);
        game.run("type x");
        assertShows(show(), "\"No items match your search.\"");
        game.run("key BACKSPACE");
        game.run("click 100 65");
        assertShows(show(), "\"Stick ×1\"");
    }

    @Test
    void treeShowsHaveNeededAlternativesRawMaterialsAndTooltips() {
        // The pickaxe takes 3 stone and 2 sticks: 0/3 stone, 1/2 sticks, and still needed are the
        // missing cobblestone and a log for the planks of more sticks.
        assertShows(pickPickaxe(), "text 182,155 \"0/3\"", "text 161,165 \"also: C...\"", "text 228,155 \"1/2\"",
                "text 10,188 \"Still need:\"", "item 10,198 Cobblestone", "item 52,198 Log");
        // Three smelts are chosen; three crafts at two gravel each would need 6 gravel.
        assertShows(game.run("show 191 138"), "tooltip \"Stone  0 / 3\"\ntooltip \"via Furnace ×3\"\n"
                + "tooltip \"or via Crafting Table ×3: 6x Gravel (have 0)\"");
        assertShows(game.run("show 191 212"), "tooltip \"Gather this directly (no known recipe)\"");
    }

    @Test
    void plusAndMinusChangeTheQuantityWithinOneToSixtyFour() {
        pickPickaxe();
        // Minus at one stays at the floor of one; plus then gives two pickaxes and 0/6 stone; 70
        // more presses stop at 64.
        game.run("click 320 17");
        assertShows(show(), "\"Pickaxe ×1\"");
        game.run("click 396 17");
        assertShows(show(), "\"Pickaxe ×2\"", "\"0/6\"");
        for (int i = 0; i < 70; i++) {
            game.run("click 396 17");
        }
        assertShows(show(), "\"Pickaxe ×64\"");
    }

    @Test
    void drillIntoANodeAndBackToThePicker() {
        pickPickaxe();
        // Clicking the root stays on the pickaxe; the stick node drills in at its 2 sticks, and
        // back returns one level at a time.
        game.run("click 214 64");
        assertShows(show(), "\"Pickaxe ×1\"");
        game.run("click 237 138");
        assertShows(show(), "\"Stick ×2\"");
        game.run("click 40 17");
        assertShows(show(), "\"Pickaxe ×1\"");
        game.run("click 40 17");
        assertShows(show(), "\"Symeza\"");
    }

    @Test
    void dragAndWheelMoveTheTree() {
        assertShows(pickPickaxe(), "item 206,56 Pickaxe");
        // A drag of -50,+20 moves the icon from 206,56 to 156,76 without drilling into the node it
        // began on; one notch up then moves it 20 down.
        game.run("drag 237 138 187 158");
        assertShows(show(), "\"Pickaxe ×1\"", "item 156,76 Pickaxe");
        game.run("scroll 300 100 1");
        assertShows(show(), "item 156,96 Pickaxe");
    }
}
