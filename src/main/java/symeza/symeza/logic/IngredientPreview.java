package symeza.symeza.logic;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;

/**
 * A shallow, leaf-style view of an ingredient used for alternate (non-primary)
 * crafting branches. We deliberately don't expand alternate branches deeply —
 * it would blow up the tree — but we still want stack/inventory counts so the
 * user can judge whether the alternative is viable at a glance.
 */
@Environment(EnvType.CLIENT)
public final class IngredientPreview {
    public final class_1792 item;
    public final int needed;
    public final int haveFromInventory;     // already clipped to `needed`

    /**
     * Does not clip the count; callers must pass haveFromInventory no larger than needed, as the
     * resolver does with Math.min.
     */
    public IngredientPreview(class_1792 item, int needed, int haveFromInventory) {
        this.item = item;
        this.needed = needed;
        this.haveFromInventory = haveFromInventory;
    }

    /**
     * Stays non-negative under that rule; 0 means current stock covers this ingredient.
     */
    public int deficit() { return needed - haveFromInventory; }
}
