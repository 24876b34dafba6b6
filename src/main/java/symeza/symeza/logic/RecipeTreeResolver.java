package symeza.symeza.logic;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_8786;

/**
 * Builds a "requirement tree" for a target item count using a
 * multi-branch resolution:
 *
 * <p>At every node, <b>every</b> craftable recipe is enumerated as a separate
 * {@link MethodBranch}, sorted by fewest additional new items required, scored
 * against a shared availability budget.
 * The lowest-scoring recipe becomes the <b>primary</b> branch and is expanded
 * into the full recursive subtree. Every other craftable recipe becomes an
 * <b>alternative</b> branch that only carries a one-level shallow preview of
 * its ingredients.</p>
 *
 * <p>Availability is shared globally across the whole tree: once the primary
 * branch at a deep node "consumes" 4 planks from the user's stock, those 4
 * planks are no longer available anywhere else in the tree. Alternative
 * branches read the budget but do NOT consume it — they're only what-if
 * previews.</p>
 */
@Environment(EnvType.CLIENT)
public final class RecipeTreeResolver {

    /**
     * Bounds the ancestor path. A node reached at this depth keeps its deficit and has no methods,
     * so it reads as a raw gather.
     */
    private static final int MAX_DEPTH = 12;

    private final class_1863 recipeManager;
    private final class_7225.class_7874 registries;

    /** Shared availability budget, mutated as the primary branch is expanded. */
    private final Map<class_1792, Integer> availability;

    /** Every viable crafting candidate per output item, across all recipe types. */
    private final Map<class_1792, List<Candidate>> candidatesByOutput = new HashMap<>();

    /** Prettified label cache per recipe type (avoid repeated registry lookups). */
    private final Map<class_3956<?>, String> labelCache = new HashMap<>();

    @Environment(EnvType.CLIENT)
    private record Candidate(
        class_3956<?> type,
        int outputCount,
        Map<class_1792, Integer> perCraftIngredients) {}

    public RecipeTreeResolver(class_1863 recipeManager,
                              class_7225.class_7874 registries,
                              Map<class_1792, Integer> startingAvailability) {
        this.recipeManager = recipeManager;
        this.registries = registries;
        // Copied so consuming stock never changes the caller's map. Each resolve call on the same
        // instance sees stock already consumed by earlier calls.
        this.availability = new HashMap<>(startingAvailability);
        // Runs after the copy because pickPreferredItem reads availability. Ingredient choices are
        // fixed by starting stock and never re-picked as the budget drains.
        buildCandidateIndex();
    }

    // region Candidate index

    private void buildCandidateIndex() {
        for (class_3956<?> type : class_7923.field_41188) {
            indexType(type);
        }
    }

    @SuppressWarnings("unchecked")
    private void indexType(class_3956<?> type) {
        List<class_8786<?>> holders;
        try {
            // If listing a type throws, all of that type's recipes are left out.
            holders = (List<class_8786<?>>) (List<?>) recipeManager.method_30027(type);
        } catch (Exception ex) {
            return;
        }
        for (class_8786<?> holder : holders) {
            class_1860<?> recipe = holder.comp_1933();
            if (recipe instanceof class_1852) continue;
            class_1799 result;
            try { result = recipe.method_8110(registries); } catch (Exception ex) { continue; }
            if (result == null || result.method_7960()) continue;
            class_2371<class_1856> ingredients;
            try { ingredients = recipe.method_8117(); } catch (Exception ex) { continue; }
            // Recipes listing no ingredients are not indexed, so nothing is produced from nothing.
            if (ingredients == null || ingredients.isEmpty()) continue;

            Map<class_1792, Integer> perCraft = new LinkedHashMap<>();
            boolean bad = false;
            for (class_1856 ingredient : ingredients) {
                if (ingredient.method_8103()) continue;
                class_1792 chosen = pickPreferredItem(ingredient);
                // One unresolvable slot drops the whole recipe rather than indexing it with an
                // ingredient missing.
                if (chosen == null) { bad = true; break; }
                // Repeated slots collapse into one entry: three slots of the same item give a
                // count of 3.
                perCraft.merge(chosen, 1, Integer::sum);
            }
            if (bad || perCraft.isEmpty()) continue;

            Candidate candidate = new Candidate(type, result.method_7947(), perCraft);
            candidatesByOutput.computeIfAbsent(result.method_7909(), k -> new ArrayList<>()).add(candidate);
        }
    }

    /**
     * Picks the match with the most starting stock. Ties keep the earlier match, so with no stock
     * the first listed item wins.
     */
    private class_1792 pickPreferredItem(class_1856 ingredient) {
        class_1799[] matches = ingredient.method_8105();
        if (matches.length == 0) return null;
        class_1792 best = matches[0].method_7909();
        int bestAvail = availability.getOrDefault(best, 0);
        for (class_1799 stack : matches) {
            class_1792 it = stack.method_7909();
            int avail = availability.getOrDefault(it, 0);
            if (avail > bestAvail) { best = it; bestAvail = avail; }
        }
        return best;
    }

    // endregion

    // region Resolution

    public RequirementNode resolve(class_1792 target, int amount) {
        return resolveInternal(target, amount, new ArrayDeque<>());
    }

    private RequirementNode resolveInternal(class_1792 item,
                                            int amountNeeded,
                                            Deque<class_1792> stack) {
        int have = availability.getOrDefault(item, 0);
        int used = Math.min(have, amountNeeded);
        // Consumed before any recursion, so later siblings and deeper nodes see only what remains.
        if (used > 0) availability.put(item, have - used);
        RequirementNode node = new RequirementNode(item, amountNeeded, used);

        int deficit = amountNeeded - used;
        if (deficit <= 0) return node;
        // Stopping here leaves methods empty without setting circularOnly, so an item already on
        // the path looks like a raw gather.
        if (stack.contains(item) || stack.size() >= MAX_DEPTH) return node;

        List<Candidate> options = candidatesByOutput.get(item);
        if (options == null || options.isEmpty()) {
            // Raw leaf: nothing craftable.
            return node;
        }

        // Filter: skip candidates whose ingredients include the target or any
        // ancestor in the current walk path (circular recipe guard).
        List<Candidate> viable = new ArrayList<>();
        for (Candidate c : options) {
            boolean circular = false;
            for (class_1792 ing : c.perCraftIngredients.keySet()) {
                // Rejects recipes needing the item itself or any ancestor, e.g. a block made from
                // nuggets made from that block.
                if (ing.equals(item) || stack.contains(ing)) {
                    circular = true; break;
                }
            }
            if (!circular) viable.add(c);
        }
        if (viable.isEmpty()) {
            node.circularOnly = true;
            return node;
        }

        // Score candidates once against the snapshot at ENTRY to this node — so
        // scoring is not influenced by how the primary branch's inner children
        // mutate the shared budget later.
        Map<class_1792, Integer> preSnapshot = new HashMap<>(availability);
        // List.sort is stable, so equal scores keep index order.
        viable.sort(Comparator.comparingInt(c -> scoreCandidate(c, deficit, preSnapshot)));

        boolean first = true;
        for (Candidate c : viable) {
            int crafts = ceilDiv(deficit, c.outputCount);
            String label = labelForType(c.type);
            String typeId = idForType(c.type);

            if (first) {
                // Primary: full recursive expansion against the shared budget.
                stack.push(item);
                List<RequirementNode> deep = new ArrayList<>();
                for (Map.Entry<class_1792, Integer> e : c.perCraftIngredients.entrySet()) {
                    int subNeeded = e.getValue() * crafts;
                    // Children resolve in recipe slot order, so earlier ingredients claim shared
                    // stock first.
                    deep.add(resolveInternal(e.getKey(), subNeeded, stack));
                }
                stack.pop();
                node.methods.add(new MethodBranch(label, typeId, crafts, true, deep, Collections.emptyList()));
                first = false;
            } else {
                // Alternative: shallow preview only. We DON'T recurse, but we
                // still report what parts of THIS alternative the user already
                // has in stock, so they can judge viability without a budget fight.
                List<IngredientPreview> shallow = new ArrayList<>();
                for (Map.Entry<class_1792, Integer> e : c.perCraftIngredients.entrySet()) {
                    int need = e.getValue() * crafts;
                    // Reads the entry snapshot, not the live budget, so an alternative can report
                    // stock the primary subtree has since consumed.
                    int haveAlt = preSnapshot.getOrDefault(e.getKey(), 0);
                    shallow.add(new IngredientPreview(e.getKey(), need, Math.min(haveAlt, need)));
                }
                node.methods.add(new MethodBranch(label, typeId, crafts, false, Collections.emptyList(), shallow));
            }
        }
        return node;
    }

    /**
     * For positive a and b: ceilDiv(10, 4) = 3.
     */
    private static int ceilDiv(int a, int b) { return (a + b - 1) / b; }

    /** Estimates the number of <em>new</em> items a candidate would require
     *  given the supplied availability snapshot. Lower is better. */
    private int scoreCandidate(Candidate c, int deficit, Map<class_1792, Integer> avail) {
        int crafts = ceilDiv(deficit, c.outputCount);
        int score = 0;
        for (Map.Entry<class_1792, Integer> e : c.perCraftIngredients.entrySet()) {
            int needed = e.getValue() * crafts;
            int have = avail.getOrDefault(e.getKey(), 0);
            score += Math.max(0, needed - have);
        }
        return score;
    }

    // endregion

    // region Labels

    private String idForType(class_3956<?> type) {
        class_2960 id = class_7923.field_41188.method_10221(type);
        // Lowercase here, while labelForType falls back to "Unknown".
        return id == null ? "unknown" : id.toString();
    }

    private String labelForType(class_3956<?> type) {
        return labelCache.computeIfAbsent(type, t -> {
            class_2960 id = class_7923.field_41188.method_10221(t);
            if (id == null) return "Unknown";
            // Known types in the minecraft namespace get fixed labels. All others become
            // "Namespace: Path".
            if (id.method_12836().equals("minecraft")) {
                switch (id.method_12832()) {
                    case "crafting":         return "Crafting Table";
                    case "smelting":         return "Furnace";
                    case "blasting":         return "Blast Furnace";
                    case "smoking":          return "Smoker";
                    case "campfire_cooking": return "Campfire";
                    case "stonecutting":     return "Stonecutter";
                }
            }
            String pretty = prettify(id.method_12832());
            String modName = prettify(id.method_12836());
            return modName + ": " + pretty;
        });
    }

    /**
     * Capitalises each underscore-separated part: "campfire_cooking" becomes "Campfire Cooking".
     * Input made only of underscores is returned unchanged.
     */
    private static String prettify(String s) {
        String[] parts = s.split("_");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
        }
        return sb.length() == 0 ? s : sb.toString();
    }

    // endregion
}
