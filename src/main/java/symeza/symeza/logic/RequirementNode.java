package symeza.symeza.logic;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;

/**
 * One item in the requirement tree.
 *
 * <p>A node with an empty {@link #methods} list and an outstanding deficit is a
 * <b>raw gather</b>: no usable craftable recipe producing this item was found
 * (diamond ore, logs, wool, dirt, etc.).</p>
 *
 * <p>A node with one or more {@link MethodBranch}es can be produced from
 * crafting in one of many ways. The <b>primary</b> branch is first in the
 * list and is expanded into the full recursive subtree. All <b>alternative</b>
 * branches only carry a one-level shallow preview of their ingredients.</p>
 */
@Environment(EnvType.CLIENT)
public final class RequirementNode {
    public final class_1792 item;
    public final int needed;
    public final int haveFromInventory;        // clipped to `needed`
    public final List<MethodBranch> methods = new ArrayList<>();
    /**
     * Set only when every candidate was filtered as circular. Nodes cut off by the path or depth
     * check leave it false.
     */
    public boolean circularOnly = false;        // true iff every craftable candidate loops back

    public RequirementNode(class_1792 item, int needed, int haveFromInventory) {
        this.item = item;
        this.needed = needed;
        this.haveFromInventory = haveFromInventory;
    }

    /**
     * Non-negative when haveFromInventory is clipped, as the resolver guarantees.
     */
    public int deficit() { return needed - haveFromInventory; }

    public boolean isFullyCovered() { return deficit() <= 0; }

    /**
     * Also true for nodes cut off by the cycle or depth check, and for circularOnly nodes, since
     * all have no methods.
     */
    public boolean isRawGather() { return !isFullyCovered() && methods.isEmpty(); }

    /** Returns the primary branch, or null for a leaf. */
    public MethodBranch primaryMethod() {
        // Falls back to the first branch when none is flagged. Returns null only when methods is
        // empty.
        for (MethodBranch m : methods) if (m.primary) return m;
        return methods.isEmpty() ? null : methods.get(0);
    }
}
