package symeza.symeza.logic;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One way to produce the parent item. A single recipe can yield N copies of the
 * target; {@code craftsNeeded} is how many applications of this recipe are
 * required to cover the parent's {@code needed} count.
 *
 * <p>The {@code primary} branch carries the <b>full recursive subtree</b> in
 * {@code deepChildren} — every ingredient is resolved, at its necessary
 * multiplicity, against a shared availability budget so that nothing is
 * double-counted across the tree.</p>
 *
 * <p>Non-primary (alternative) branches only carry a <b>shallow</b> list of
 * {@code shallowChildren} — one level of ingredients without further expansion.
 * This is enough to show "you could also get this via X, and here's whether
 * you'd have enough of the stuff for X" without the exponential blow-up of
 * fully expanding every alternative.</p>
 */
@Environment(EnvType.CLIENT)
public final class MethodBranch {
    public final String label;              // "Crafting Table", "Furnace", etc.
    public final String recipeTypeId;       // stable recipe type id
    public final int craftsNeeded;          // how many crafts to cover the parent deficit
    public final boolean primary;           // true = expanded deep; false = shallow
    public final List<RequirementNode> deepChildren;        // used for primary
    public final List<IngredientPreview> shallowChildren; // used for alternatives

    /**
     * Both lists are stored as passed, not copied. The resolver fills only one and passes the
     * immutable Collections.emptyList() for the other.
     */
    public MethodBranch(String label, String recipeTypeId,
                        int craftsNeeded, boolean primary,
                        List<RequirementNode> deepChildren,
                        List<IngredientPreview> shallowChildren) {
        this.label = label;
        this.recipeTypeId = recipeTypeId;
        // Rounded up: a deficit of 10 from a recipe yielding 4 needs 3 crafts, making 12 with 2
        // surplus.
        this.craftsNeeded = craftsNeeded;
        this.primary = primary;
        this.deepChildren = deepChildren;
        this.shallowChildren = shallowChildren;
    }
}
