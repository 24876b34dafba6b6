/*
 * Lets the player pick an item and shows what it takes to obtain it as a pannable tree of item
 * boxes. Init gathers every registry item sorted by display name, and the search box filters that
 * list. A click on a row switches to RESULT mode and calls recompute. recompute takes a fresh
 * inventory snapshot, resolves a RequirementNode tree, mirrors only each node's primary method as
 * GraphNodes, then lays them out, centres the camera and totals the raw-gather deficits. A click
 * on a node (without dragging) pushes the current target onto history and drills into that node.
 * Back pops history or returns to the list.
 */
package symeza.symeza.client.gui;

import symeza.symeza.logic.IngredientPreview;
import symeza.symeza.logic.InventoryScanner;
import symeza.symeza.logic.MethodBranch;
import symeza.symeza.logic.RecipeTreeResolver;
import symeza.symeza.logic.RequirementNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class SymezaScreen extends class_437 {

    /**
     * ROW_H is the height of one picker row and of one summary-bar row.
     */
    private static final int ROW_H = 20;
    private static final int MARGIN = 10;
    private static final int NODE_BOX = 30;
    private static final int GAP_X = 16;
    /**
     * Vertical distance between tree depths; it exceeds NODE_BOX, so boxes at different depths
     * never overlap.
     */
    private static final int LEVEL_H = 74;
    /**
     * In RESULT mode, presses above this y are left to the header widgets instead of starting a
     * pan or click.
     */
    private static final int CANVAS_TOP = 34;

    private enum Mode {
        PICK,
        RESULT
    }

    /**
     * Decides which widgets are visible, whether the list or the graph is drawn, and how mouse
     * input is handled.
     */
    private Mode mode = Mode.PICK;

    private final List<class_1792> allItems = new ArrayList<>();
    /**
     * Matching subset of allItems, kept in the same sorted order; pickScroll is the index of its
     * first visible row.
     */
    private final List<class_1792> filtered = new ArrayList<>();
    private int pickScroll = 0;

    private class_1792 target;
    /**
     * The +/- buttons keep this within 1..64. drillInto copies a node's needed count without that
     * bound, so it can exceed 64 until +/- is pressed.
     */
    private int quantity = 1;

    private GraphNode rootGraphNode;
    /**
     * Filled in pre-order (parent before children), which fixes both drawing order and which node
     * hitTest finds first.
     */
    private final List<GraphNode> allGraphNodes = new ArrayList<>();
    private GraphNode hoveredNode;
    /**
     * Raw item to total missing count, in the order items were first met in the tree.
     */
    private final Map<class_1792, Integer> rawSummary = new LinkedHashMap<>();

    /**
     * Screen offset added to every layout coordinate; dragging and scrolling change it, and
     * resetCamera sets it.
     */
    private float panX;
    private float panY;
    private double pressX;
    private double pressY;
    /**
     * Becomes true once a press moves far enough that releasing it should not count as a click.
     */
    private boolean draggedFar;
    private GraphNode pressedNode;
    private boolean pressedInCanvas;

    private record TargetState(class_1792 item, int qty) {
    }

    /**
     * Stack of earlier targets: drillInto pushes, goBack pops, and selectItem clears it.
     */
    private final List<TargetState> history = new ArrayList<>();

    private class_342 searchBox;
    private class_4185 backButton;
    private class_4185 minusButton;
    private class_4185 plusButton;

    public SymezaScreen() {
        super(class_2561.method_43470("Symeza"));
    }

    // Uses the translation when present, otherwise the given English text.
    private static class_2561 tr(String key, String fallback) {
        return class_1074.method_4663(key) ? class_2561.method_43471(key) : class_2561.method_43470(fallback);
    }

    @Override
    protected void method_25426() {
        // The list is rebuilt on every init, skipping only the item equal to
        // class_1802.field_8162.
        allItems.clear();
        for (class_1792 it : class_7923.field_41178) {
            if (it == class_1802.field_8162) {
                continue;
            }
            allItems.add(it);
        }
        // Sorted by visible name, so the picker reads alphabetically in the current language.
        allItems.sort(Comparator.comparing(this::displayName));

        // Width is 260 at most, shrinking to the screen width minus 20 on narrow screens.
        int boxW = Math.min(260, field_22789 - 20);
        searchBox = new class_342(
                field_22793,
                field_22789 / 2 - boxW / 2,
                30,
                boxW,
                20,
                tr("symeza.screen.search", "Search"));
        searchBox.method_47404(tr("symeza.screen.search_hint", "Search an item..."));
        searchBox.method_1863(s -> {
            // Scroll resets to the top because a shorter result list could otherwise start past
            // its end.
            refreshFilter();
            pickScroll = 0;
        });
        method_37063(searchBox);
        method_48265(searchBox);

        backButton = class_4185
                .method_46430(tr("symeza.screen.back", "Back"), b -> goBack())
                .method_46434(10, 8, 60, 18)
                .method_46431();
        method_37063(backButton);

        minusButton = class_4185
                .method_46430(class_2561.method_43470("-"), b -> changeQuantity(-1))
                .method_46434(field_22789 - 116, 8, 18, 18)
                .method_46431();
        method_37063(minusButton);

        plusButton = class_4185
                .method_46430(class_2561.method_43470("+"), b -> changeQuantity(1))
                .method_46434(field_22789 - 40, 8, 18, 18)
                .method_46431();
        method_37063(plusButton);

        // With an empty query this fills filtered with every item. Widget visibility follows the
        // current mode, so re-running init keeps the screen in RESULT mode if it was there.
        refreshFilter();
        updateModeVisibility();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    private void updateModeVisibility() {
        boolean pick = mode == Mode.PICK;
        searchBox.field_22764 = pick;
        backButton.field_22764 = !pick;
        minusButton.field_22764 = !pick;
        plusButton.field_22764 = !pick;
    }

    /**
     * An empty history means the current target was picked from the list, so Back returns to the
     * picker; otherwise it restores the previous drill level and recomputes.
     */
    private void goBack() {
        if (!history.isEmpty()) {
            TargetState prev = history.remove(history.size() - 1);
            target = prev.item();
            quantity = prev.qty();
            recompute();
        } else {
            mode = Mode.PICK;
            updateModeVisibility();
        }
    }

    private void changeQuantity(int delta) {
        // Pressing minus at 1 asks for 0 and is held at 1; the graph is always rebuilt, even when
        // the value did not change.
        quantity = class_3532.method_15340(quantity + delta, 1, 64);
        recompute();
    }

    private void refreshFilter() {
        // Trimmed, lower-cased substring match; a blank query keeps every item.
        String q = searchBox.method_1882().toLowerCase(Locale.ROOT).trim();
        filtered.clear();
        for (class_1792 it : allItems) {
            if (!q.isEmpty() && !displayName(it).toLowerCase(Locale.ROOT).contains(q)) {
                continue;
            }
            filtered.add(it);
        }
    }

    private String displayName(class_1792 item) {
        return new class_1799(item).method_7964().getString();
    }

    /**
     * Starting from the picker begins a fresh history with quantity 1. recompute runs before the
     * visibility switch, so the first RESULT frame already has a graph.
     */
    private void selectItem(class_1792 item) {
        history.clear();
        target = item;
        quantity = 1;
        mode = Mode.RESULT;
        recompute();
        updateModeVisibility();
    }

    private void drillInto(GraphNode node) {
        // The root is already the target, so clicking it would only push a duplicate history
        // entry.
        if (node == rootGraphNode) {
            return;
        }
        history.add(new TargetState(target, quantity));
        target = node.source.item;
        // A needed count of 0 is raised to 1 so the drilled view always resolves at least one
        // item.
        quantity = Math.max(1, node.source.needed);
        recompute();
    }

    private void recompute() {
        // Everything is cleared first, so either early return leaves an empty graph rather than
        // stale nodes.
        rootGraphNode = null;
        allGraphNodes.clear();
        hoveredNode = null;
        rawSummary.clear();
        if (target == null) {
            return;
        }
        if (field_22787 == null || field_22787.field_1724 == null || field_22787.field_1687 == null) {
            return;
        }

        // The inventory is read fresh on every recompute, so quantity changes and Back reflect
        // current holdings.
        Map<class_1792, Integer> availability = InventoryScanner.snapshot(field_22787.field_1724);
        RecipeTreeResolver resolver = new RecipeTreeResolver(
                field_22787.field_1687.method_8433(),
                field_22787.field_1687.method_30349(),
                availability);
        RequirementNode root = resolver.resolve(target, quantity);

        // Order matters: assignPositions reads subtreeWidth set by computeWidth, and resetCamera
        // reads the root's x set by assignPositions.
        rootGraphNode = buildGraph(root);
        flattenGraph(rootGraphNode, allGraphNodes);
        computeWidth(rootGraphNode);
        assignPositions(rootGraphNode, 0, 0);
        resetCamera();

        // Deficits of the same item in several branches add up; for example, raw nodes missing 3
        // and 5 of one item give 8.
        for (GraphNode n : allGraphNodes) {
            if (n.source.isRawGather()) {
                rawSummary.merge(n.source.item, n.source.deficit(), Integer::sum);
            }
        }
    }

    /**
     * Layout mirror of a RequirementNode. x is the box centre within the tree's own coordinate
     * space, y is depth times LEVEL_H, and subtreeWidth is the horizontal span reserved for the
     * node and its descendants.
     */
    private static final class GraphNode {
        final RequirementNode source;
        final List<GraphNode> children = new ArrayList<>();
        float x;
        float y;
        float subtreeWidth;

        GraphNode(RequirementNode source) {
            this.source = source;
        }
    }

    /**
     * Only the primary method's deepChildren become child boxes. Alternatives appear only in the
     * badge and tooltip, and a node without a primary method is a leaf.
     */
    private GraphNode buildGraph(RequirementNode node) {
        GraphNode g = new GraphNode(node);
        MethodBranch primary = node.primaryMethod();
        if (primary != null) {
            for (RequirementNode child : primary.deepChildren) {
                g.children.add(buildGraph(child));
            }
        }
        return g;
    }

    private void flattenGraph(GraphNode g, List<GraphNode> out) {
        out.add(g);
        for (GraphNode c : g.children) {
            flattenGraph(c, out);
        }
    }

    /**
     * A leaf takes NODE_BOX. A parent takes its children's widths plus GAP_X between them, but
     * never less than NODE_BOX. Two leaf children give 30+16+30 = 76; a single leaf child gives
     * 30.
     */
    private float computeWidth(GraphNode n) {
        if (n.children.isEmpty()) {
            n.subtreeWidth = NODE_BOX;
            return n.subtreeWidth;
        }
        float sum = 0;
        for (GraphNode c : n.children) {
            sum += computeWidth(c) + GAP_X;
        }
        sum -= GAP_X;
        n.subtreeWidth = Math.max(sum, NODE_BOX);
        return n.subtreeWidth;
    }

    /**
     * The parent is centred over its reserved span, and its children's block is centred inside
     * that span. With left 0 and two leaf children, the parent sits at x 38 and the children start
     * at 0 and 46, so their centres are 15 and 61.
     */
    private void assignPositions(GraphNode n, float left, float depthY) {
        n.x = left + n.subtreeWidth / 2f;
        n.y = depthY;
        if (n.children.isEmpty()) {
            return;
        }
        float sum = 0;
        for (GraphNode c : n.children) {
            sum += c.subtreeWidth + GAP_X;
        }
        sum -= GAP_X;

        // Because subtreeWidth is at least the children's total, this offset is never negative,
        // and sibling spans never overlap.
        float cursor = left + (n.subtreeWidth - sum) / 2f;
        for (GraphNode c : n.children) {
            assignPositions(c, cursor, depthY + LEVEL_H);
            cursor += c.subtreeWidth + GAP_X;
        }
    }

    private void resetCamera() {
        if (rootGraphNode == null) {
            return;
        }
        // The root has y 0, so it lands at the horizontal centre of the screen, 30 pixels below
        // CANVAS_TOP (y 64).
        panX = field_22789 / 2f - rootGraphNode.x;
        panY = CANVAS_TOP + 30 - rootGraphNode.y;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is painted here so the list or graph drawn next lies on top of it.
        method_25420(context, mouseX, mouseY, delta);

        if (mode == Mode.RESULT && target != null) {
            String header = displayName(target) + " ×" + quantity;
            context.method_25300(field_22793, header, field_22789 / 2, 12, 0xFFFFFF);
        } else {
            context.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFF);
        }

        if (mode == Mode.PICK) {
            int listX = MARGIN;
            int top = 58;
            int bottom = field_22790 - 12;
            int listW = field_22789 - MARGIN * 2;
            context.method_44379(listX, top, listX + listW, bottom);
            renderPickList(context, mouseX, mouseY, listX, top, listW);
            context.method_44380();
        } else {
            renderGraph(context, mouseX, mouseY);
            renderSummaryBar(context);
        }

        // The parent render would paint the background again over the list or graph.
        searchBox.method_25394(context, mouseX, mouseY, delta);
        backButton.method_25394(context, mouseX, mouseY, delta);
        minusButton.method_25394(context, mouseX, mouseY, delta);
        plusButton.method_25394(context, mouseX, mouseY, delta);

        // The tooltip is drawn last so it covers the widgets and the summary bar.
        if (mode == Mode.RESULT && hoveredNode != null) {
            List<class_5481> lines = new ArrayList<>();
            for (class_2561 line : buildTooltip(hoveredNode)) {
                lines.add(line.method_30937());
            }
            context.method_51447(field_22793, lines, mouseX, mouseY);
        }
    }

    private void renderPickList(class_332 ctx, int mouseX, int mouseY, int x, int top, int w) {
        // Rows that fit between top and 12 above the bottom; a height of 240 gives (240-12-58)/20
        // = 8. The scroll is re-bounded each frame because the filter or window height may have
        // changed.
        int rows = Math.max(1, (field_22790 - 12 - top) / ROW_H);
        pickScroll = class_3532.method_15340(pickScroll, 0, Math.max(0, filtered.size() - rows));
        for (int i = 0; i < rows; i++) {
            int idx = pickScroll + i;
            if (idx >= filtered.size()) {
                break;
            }
            class_1792 item = filtered.get(idx);
            int y = top + i * ROW_H;
            boolean hovered = mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + ROW_H;
            if (hovered) {
                ctx.method_25294(x, y, x + w, y + ROW_H, 0x55FFFFFF);
            }
            ctx.method_51427(new class_1799(item), x + 2, y + 2);
            ctx.method_51433(field_22793, displayName(item), x + 22, y + 6, 0xFFFFFF, true);
        }
        if (filtered.isEmpty()) {
            ctx.method_51439(
                    field_22793,
                    tr("symeza.screen.no_results", "No items match your search."),
                    x + 2,
                    top + 4,
                    0xFFAAAAAA,
                    true);
        }
    }

    private void renderGraph(class_332 ctx, int mouseX, int mouseY) {
        // Hover is found from the current pan every frame, so it follows dragging.
        hoveredNode = hitTest(mouseX, mouseY);
        if (rootGraphNode == null) {
            if (target != null) {
                ctx.method_51439(
                        field_22793,
                        tr("symeza.screen.fully_covered", "You already have everything you need!"),
                        MARGIN,
                        CANVAS_TOP,
                        0xFF55FF55,
                        true);
            }
            return;
        }

        // Connectors run from a parent's bottom edge to each child's top edge. They are drawn in
        // their own pass before any box, so boxes cover the line ends.
        for (GraphNode n : allGraphNodes) {
            for (GraphNode c : n.children) {
                drawConnector(ctx, panX + n.x, panY + n.y + NODE_BOX / 2f, panX + c.x, panY + c.y - NODE_BOX / 2f);
            }
        }

        for (GraphNode n : allGraphNodes) {
            drawNode(ctx, n, n == rootGraphNode, n == hoveredNode);
        }
    }

    /**
     * Fixed-height bar (16 title + two 20-pixel rows = 56) at the bottom of the screen. Entries
     * flow left to right and wrap. When a third row would be needed, the count of entries not
     * drawn is shown in the title line instead; for example, 10 entries with 7 drawn show "+3
     * more".
     */
    private void renderSummaryBar(class_332 ctx) {
        if (rawSummary.isEmpty()) {
            return;
        }
        int maxRows = 2;
        int barH = 16 + ROW_H * maxRows;
        int top = field_22790 - barH;
        ctx.method_25294(0, top, field_22789, field_22790, 0xF0101010);
        ctx.method_25294(0, top, field_22789, top + 1, 0xFF707070);
        ctx.method_51439(field_22793, tr("symeza.screen.summary_title", "Still need:"), MARGIN, top + 4, 0xFFFFAA55, true);

        int x = MARGIN;
        int y = top + 16;
        int row = 0;
        int shown = 0;
        int total = rawSummary.size();
        for (Map.Entry<class_1792, Integer> e : rawSummary.entrySet()) {
            String txt = "x" + e.getValue();
            // Width is 18 for the icon, plus the count text, plus 12 of spacing before the next
            // entry.
            int entryW = 18 + field_22793.method_1727(txt) + 12;
            if (x + entryW > field_22789 - MARGIN) {
                x = MARGIN;
                row++;
                y += ROW_H;
                if (row >= maxRows) {
                    int remaining = total - shown;
                    if (remaining > 0) {
                        String more = "+" + remaining + " more";
                        int moreX = field_22789 - MARGIN - field_22793.method_1727(more);
                        ctx.method_51433(field_22793, more, moreX, top + 4, 0xFFAAAAAA, true);
                    }
                    return;
                }
            }
            ctx.method_51427(new class_1799(e.getKey()), x, y - 2);
            ctx.method_51433(field_22793, txt, x + 18, y + 3, 0xFFFFFF, true);
            x += entryW;
            shown++;
        }
    }

    // Draws a vertical S-shaped cubic Bezier curve as a row of small dots.
    private void drawConnector(class_332 ctx, float x0, float y0, float x1, float y1) {
        // The inner control points keep the endpoints' x and share the midpoint y, so the curve
        // leaves and arrives vertically. 21 samples each draw a 2×2 dot.
        float midY = y0 + (y1 - y0) * 0.5f;
        int steps = 20;
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            float mt = 1 - t;

            float px = mt * mt * mt * x0 + 3 * mt * mt * t * x0 + 3 * mt * t * t * x1 + t * t * t * x1;
            float py = mt * mt * mt * y0 + 3 * mt * mt * t * midY + 3 * mt * t * t * midY + t * t * t * y1;
            int ix = Math.round(px);
            int iy = Math.round(py);
            ctx.method_25294(ix - 1, iy - 1, ix + 1, iy + 1, 0xFF707070);
        }
    }

    private void drawNode(class_332 ctx, GraphNode n, boolean isRoot, boolean hovered) {
        int sx = Math.round(panX + n.x);
        int sy = Math.round(panY + n.y);
        int half = NODE_BOX / 2;
        int x0 = sx - half;
        int y0 = sy - half;
        int x1 = sx + half;
        int y1 = sy + half;

        RequirementNode src = n.source;
        boolean satisfied = src.isFullyCovered();
        boolean raw = src.isRawGather();

        // Border priority is hovered, then satisfied, then circular-only, then raw gather,
        // otherwise blue.
        int border;
        if (hovered) {
            border = 0xFFFFFF55;
        } else if (satisfied) {
            border = 0xFF55FF55;
        } else if (src.circularOnly) {
            border = 0xFFCC66FF;
        } else if (raw) {
            border = 0xFFFFAA33;
        } else {
            border = 0xFF55AAFF;
        }

        ctx.method_25294(x0, y0, x1, y1, isRoot ? 0xF0181818 : 0xE0101010);
        ctx.method_25294(x0, y0, x1, y0 + 1, border);
        ctx.method_25294(x0, y1 - 1, x1, y1, border);
        ctx.method_25294(x0, y0, x0 + 1, y1, border);
        ctx.method_25294(x1 - 1, y0, x1, y1, border);

        // The root gets an extra white outline drawn 2 pixels outside its box.
        if (isRoot) {
            ctx.method_25294(x0 - 2, y0 - 2, x1 + 2, y0 - 1, 0xFFFFFFFF);
            ctx.method_25294(x0 - 2, y1 + 1, x1 + 2, y1 + 2, 0xFFFFFFFF);
            ctx.method_25294(x0 - 2, y0 - 2, x0 - 1, y1 + 2, 0xFFFFFFFF);
            ctx.method_25294(x1 + 1, y0 - 2, x1 + 2, y1 + 2, 0xFFFFFFFF);
        }

        int iconSize = 16;
        ctx.method_51427(new class_1799(src.item), sx - iconSize / 2, sy - iconSize / 2);

        int textY = y1 + 2;
        // The have/needed count is shown only for nodes not fully covered, and it pushes the
        // alternatives line down 10 pixels.
        if (!satisfied) {
            String txt = src.haveFromInventory + "/" + src.needed;
            int tw = field_22793.method_1727(txt);
            ctx.method_51433(field_22793, txt, sx - tw / 2, textY, 0xFFFFFF, true);
            textY += 10;
        }

        // A corner badge and an "also:" list of non-primary method labels are shown when a node
        // has more than one method.
        if (src.methods.size() > 1) {
            ctx.method_25294(x1 - 6, y0, x1, y0 + 6, 0xFFFFAA33);
            StringBuilder alts = new StringBuilder();
            boolean first = true;
            for (MethodBranch m : src.methods) {
                if (m.primary) {
                    continue;
                }
                if (!first) {
                    alts.append(", ");
                }
                first = false;
                alts.append(m.label);
            }
            String altText = "also: " + alts;
            int maxW = 62;
            if (field_22793.method_1727(altText) > maxW) {
                // Characters are dropped from the end until the text plus "..." fits in 62 pixels,
                // stopping at 4 characters even if it still does not fit.
                while (altText.length() > 4 && field_22793.method_1727(altText + "...") > maxW) {
                    altText = altText.substring(0, altText.length() - 1);
                }
                altText = altText + "...";
            }
            int tw = field_22793.method_1727(altText);
            ctx.method_51433(field_22793, altText, sx - tw / 2, textY, 0xFF9A9A9A, false);
        }
    }

    /**
     * The first line gives name and have/needed. The next line gives the primary method with its
     * craft count, or else a circular or raw-gather note. Then comes one line per non-primary
     * method, listing its shallow ingredient previews.
     */
    private List<class_2561> buildTooltip(GraphNode n) {
        RequirementNode src = n.source;
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43470(displayName(src.item) + "  " + src.haveFromInventory + " / " + src.needed));

        MethodBranch primary = src.primaryMethod();
        if (primary != null) {
            lines.add(class_2561.method_43470("via " + primary.label + " ×" + primary.craftsNeeded)
                    .method_27694(s -> s.method_36139(0x55AAFF)));
        } else if (src.circularOnly) {
            lines.add(tr(
                            "symeza.screen.circular",
                            "Has a recipe, but it only loops back to itself here - get this another way (mining, trading, etc).")
                    .method_27661()
                    .method_27694(s -> s.method_36139(0xCC66FF)));
        } else if (src.isRawGather()) {
            lines.add(tr("symeza.screen.gather_directly", "Gather this directly (no known recipe)")
                    .method_27661()
                    .method_27694(s -> s.method_36139(0xFFAA33)));
        }

        for (MethodBranch alt : src.methods) {
            if (alt.primary) {
                continue;
            }
            StringBuilder sb = new StringBuilder("or via ").append(alt.label).append(" ×").append(alt.craftsNeeded).append(": ");
            boolean first = true;
            for (IngredientPreview ip : alt.shallowChildren) {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append(ip.needed).append("x ").append(displayName(ip.item)).append(" (have ").append(ip.haveFromInventory).append(")");
            }
            lines.add(class_2561.method_43470(sb.toString()).method_27694(s -> s.method_36139(0x888888)));
        }

        return lines;
    }

    /**
     * The box test is half-open and the first match in pre-order wins; because the layout keeps
     * boxes apart, at most one node contains a point.
     */
    private GraphNode hitTest(double mouseX, double mouseY) {
        int half = NODE_BOX / 2;
        for (GraphNode n : allGraphNodes) {
            float sx = panX + n.x;
            float sy = panY + n.y;
            if (mouseX >= sx - half && mouseX < sx + half && mouseY >= sy - half && mouseY < sy + half) {
                return n;
            }
        }
        return null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // In PICK mode the row is found from the press's offset below the list top; a press at y
        // 100 with top 58 gives row 2, that is pickScroll + 2.
        if (button == 0 && mode == Mode.PICK) {
            int top = 58;
            int bottom = field_22790 - 12;
            int x = MARGIN;
            int w = field_22789 - MARGIN * 2;
            if (mouseX >= x && mouseX < x + w && mouseY >= top && mouseY < bottom) {
                int rows = Math.max(1, (bottom - top) / ROW_H);
                pickScroll = class_3532.method_15340(pickScroll, 0, Math.max(0, filtered.size() - rows));
                int idx = pickScroll + (int) ((mouseY - top) / ROW_H);
                if (idx >= 0 && idx < filtered.size()) {
                    selectItem(filtered.get(idx));
                    return true;
                }
            }
        } else if (button == 0 && mode == Mode.RESULT && mouseY >= CANVAS_TOP) {
            pressX = mouseX;
            pressY = mouseY;
            draggedFar = false;
            pressedNode = hitTest(mouseX, mouseY);
            pressedInCanvas = true;
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (mode == Mode.RESULT && pressedInCanvas) {
            panX += (float) deltaX;
            panY += (float) deltaY;
            // Manhattan distance from the press point; moving 3 right and 2 down gives 5, which
            // counts as a drag.
            if (Math.abs(mouseX - pressX) + Math.abs(mouseY - pressY) > 4) {
                draggedFar = true;
            }
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (mode == Mode.RESULT && pressedInCanvas) {
            pressedInCanvas = false;
            // The drilled node is the one under the press point, not the release point, and only
            // when the pointer stayed within 4 pixels.
            if (pressedNode != null && !draggedFar) {
                drillInto(pressedNode);
            }
            pressedNode = null;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (mode == Mode.PICK) {
            int top = 58;
            int bottom = field_22790 - 12;
            int rows = Math.max(1, (bottom - top) / ROW_H);
            // Each scroll event moves the list one row by the sign of the amount, whatever its
            // size.
            pickScroll = class_3532.method_15340(
                    pickScroll - (int) Math.signum(verticalAmount),
                    0,
                    Math.max(0, filtered.size() - rows));
        } else {
            // In RESULT mode the graph pans 20 pixels per scroll unit on each axis.
            panY += (float) (verticalAmount * 20);
            panX += (float) (horizontalAmount * 20);
        }
        return true;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
