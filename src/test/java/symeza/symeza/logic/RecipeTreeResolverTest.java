/*
 * Unit tests of the resolver that turns a target, an amount and a stock map into a tree of nodes
 * and method branches. Each test builds its own world from text commands and reads results back as
 * have/needed counts.
 */
package symeza.symeza.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2371;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

/** The rules that the requirement tree rests on. */
class RecipeTreeResolverTest {

    private static Main world(String... lines) {
        Main game = new Main();
        for (String line : lines) {
            game.run(line);
        }
        return game;
    }

    /**
     * Stock is keyed by item id and mapped to the world's items; the resolver gets the world's
     * recipe manager and registries.
     */
    private static RequirementNode resolve(Main game, String target, int amount, Map<String, Integer> stock) {
        Map<class_1792, Integer> availability = new HashMap<>();
        stock.forEach((id, count) -> availability.put(Main.item(id), count));
        return new RecipeTreeResolver(game.client.field_1687.method_8433(), game.client.field_1687.method_30349(),
                availability).resolve(Main.item(target), amount);
    }

    private static String counts(RequirementNode node) {
        return node.haveFromInventory + "/" + node.needed;
    }

    @Test
    void stockIsSharedAcrossTheTreeAndCraftsRoundUp() {
        // a makes 4 from one p, b makes 1 from two p, and x takes five a and one b.
        Main game = world("item p P", "item a A", "item b B", "item x X",
                "recipe crafting a 4 p", "recipe crafting b 1 p p", "recipe crafting x 1 a a a a a b");
        MethodBranch x = resolve(game, "x", 1, Map.of("p", 3)).primaryMethod();
        MethodBranch a = x.deepChildren.get(0).primaryMethod();
        MethodBranch b = x.deepChildren.get(1).primaryMethod();
        // Five a at four a craft round up to 2 crafts using 2 of the 3 p, leaving 1 p for the 2
        // that b needs.
        assertEquals(2, a.craftsNeeded);
        assertEquals("2/2", counts(a.deepChildren.get(0)));
        assertEquals("1/2", counts(b.deepChildren.get(0)));
    }

    @Test
    void primaryNeedsFewestNewItemsAndOthersArePreviewsWithTheirLabels() {
        // With 7 g and 1 c, the furnace needs nothing new, crafting lacks 1 h and sequenced
        // assembly lacks 3 h, which is the expected order.
        Main game = world("item g G", "item h H", "item c C", "item s S",
                "recipe crafting s 1 g g h", "recipe smelting s 1 c", "recipe create:sequenced_assembly s 1 h h h");
        List<MethodBranch> methods = resolve(game, "s", 1, Map.of("g", 7, "c", 1)).methods;
        assertEquals(List.of("Furnace", "Crafting Table", "Create: Sequenced Assembly"),
                methods.stream().map(m -> m.label).toList());
        assertTrue(methods.get(0).primary);
        assertEquals("1/1", counts(methods.get(0).deepChildren.get(0)));
        // A non-primary branch lists only its direct ingredients, g at 2/2 and h at 0/1, with no
        // deeper tree.
        MethodBranch crafting = methods.get(1);
        assertFalse(crafting.primary);
        assertTrue(crafting.deepChildren.isEmpty());
        assertEquals(List.of("2/2", "0/1"), crafting.shallowChildren.stream()
                .map(p -> p.haveFromInventory + "/" + p.needed).toList());
        assertEquals("create:sequenced_assembly", methods.get(2).recipeTypeId);
    }

    @Test
    void recipesThatLoopBackAreSkipped() {
        Main game = world("item ingot Ingot", "item block Block", "item x X", "item z Z",
                "recipe crafting block 1 ingot ingot ingot ingot ingot ingot ingot ingot ingot",
                "recipe crafting ingot 9 block", "recipe crafting x 1 x z", "recipe smelting x 1 z");
        // ingot's only recipe needs block, the node above it, so ingot is marked circular with no
        // methods.
        RequirementNode ingot = resolve(game, "block", 1, Map.of()).primaryMethod().deepChildren.get(0);
        assertTrue(ingot.circularOnly);
        assertTrue(ingot.methods.isEmpty());
        // x's crafting recipe needs x itself, so only smelting is left.
        List<MethodBranch> x = resolve(game, "x", 1, Map.of()).methods;
        assertEquals(List.of("Furnace"), x.stream().map(m -> m.label).toList());
    }

    @Test
    void specialRecipesAndEmptySlotsAreLeftOutAndAnyOfSlotsTakeTheBestStocked() {
        // t has one slot taking a or b; the dashes are empty slots.
        Main game = world("item a A", "item b B", "item t T", "recipe crafting t 1 - a|b -");
        // A special crafting recipe that also makes t from a, added under the crafting type; it
        // must not count as a method.
        class_1860<?> special = new class_1852() {
            @Override
            public class_1799 method_8110(class_7225.class_7874 registries) {
                return new class_1799(Main.item("t"));
            }

            @Override
            public class_2371<class_1856> method_8117() {
                return new class_2371<>(List.of(new class_1856(new class_1799(Main.item("a")))));
            }
        };
        game.client.field_1687.method_8433().add(class_7923.field_41188.get(Main.id("crafting")),
                new class_8786<>(Main.id("t"), special));
        // Only b is stocked, so the a-or-b slot becomes b and the empty slots add no children.
        List<MethodBranch> methods = resolve(game, "t", 1, Map.of("b", 3)).methods;
        assertEquals(1, methods.size());
        assertEquals(List.of(Main.item("b")), methods.get(0).deepChildren.stream().map(n -> n.item).toList());
    }

    @Test
    void snapshotAddsUpMainArmorAndOffhand() {
        class_1792 iron = new class_1792("Iron");
        class_1792 coal = new class_1792("Coal");
        Main game = new Main();
        class_1661 inventory = game.client.field_1724.method_31548();
        // Iron in a main slot (2), an armor slot (3) and the offhand (4) sums to 9; empty slots,
        // holding Air, are left out of the map.
        inventory.field_7547.set(0, new class_1799(iron, 2));
        inventory.field_7547.set(5, new class_1799(coal, 1));
        inventory.field_7548.set(0, new class_1799(iron, 3));
        inventory.field_7544.set(0, new class_1799(iron, 4));
        assertEquals(Map.of(iron, 9, coal, 1), InventoryScanner.snapshot(game.client.field_1724));
    }
}
