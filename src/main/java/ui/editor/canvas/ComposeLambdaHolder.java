/*
 * Supplies small fixed pieces of Compose UI for node menus and for title, tool and canvas buttons,
 * all from one Function2 class. The Compose runtime calls invoke with the current Composer and a
 * changed bitmask boxed as an Integer. invoke switches on the index fixed at construction and
 * emits a single text label, a single outlined icon, a column with an icon above a small label, or
 * nothing. Every branch runs in the same order: cast the arguments, let the composer decide
 * whether to skip, start a trace event only while tracing is active, emit the content, end the
 * trace event, and return Unit.INSTANCE. The index is the only state, so a given instance renders
 * the same content every time it runs. Indices 27 and 28 go through two private helpers built the
 * same way, and any index outside 0 to 28 falls through to the default label.
 */
package ui.editor.canvas;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.ArrowCircleLeftKt;
import androidx.compose.material.icons.outlined.BorderColorKt;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.material.icons.outlined.DeleteForeverKt;
import androidx.compose.material.icons.outlined.FitScreenKt;
import androidx.compose.material.icons.outlined.FullscreenExitKt;
import androidx.compose.material.icons.outlined.FullscreenKt;
import androidx.compose.material.icons.outlined.MinimizeKt;
import androidx.compose.material.icons.outlined.NotInterestedKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import ComposeCompat.ComposeNodeHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda bodies of the editor's bars and floating canvas, selected by {@link #index}.
 */
public final class ComposeLambdaHolder implements Function2 {
    /**
     * Chooses the branch of invoke. It is set once and never checked, so 0 to 28 each pick a
     * specific body, and every other value, negative ones included, renders the default copy-node
     * label.
     */
    public final int index;

    /**
     * Accepts any int without validation. Two holders built with the same number render identical
     * content under the same trace key.
     */
    public ComposeLambdaHolder(int n) {
        this.index = n;
    }

    /**
     * Body for index 27, which renders the move-up label. It follows the same skip, trace and emit
     * order as the switch branches and returns Unit.INSTANCE on every path.
     */
    private Object moveUpLabel(Object composerArg, Object changedArg) {
        // Both casts throw ClassCastException if other types arrive, and unboxing a null changed
        // value throws NullPointerException before anything is emitted.
        Composer composer = (Composer)composerArg;
        int n = (Integer)changedArg;
        Object object = Unit.INSTANCE;
        // The expression (n & 3) != 2 tells the composer whether inputs may differ from the last
        // run, and n & 1 carries the force bit. For n = 2 the first argument is false and the
        // force bit is 0, so a skipping composer can reuse the earlier output. For n = 0 or n = 3
        // the first argument is true and the body runs.
        if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
            // When skipping, the group must still be closed through skipToGroupEnd so the
            // composer's record stays in step with the content emitted on the earlier run.
            composer.skipToGroupEnd();
            return object;
        }
        // Tracing is opt-in. The key and the info string label this lambda in a trace, n is passed
        // as its changed mask, and -1 fills the second mask slot, which this lambda does not use.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-595798692, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$NodeBarKt.lambda$-595798692.<anonymous> (NodeBar.kt:111)");
        }
        // The literal means move up. The trailing ints are the changed bits and two default masks.
        // The value 6 marks the first argument, the string literal, as static. The value 262142
        // equals 2^18 - 2, which sets bits 1 through 17, so every argument after the text takes
        // its default and the nulls and zeros passed for them are replaced.
        TextKt.Text_Nvy7gAk("向上移动", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
        // The end event is sent only when tracing is active, matching the guarded start. Both
        // paths return the same Unit.
        if (!ComposerKt.isTraceInProgress()) return object;
        ComposerKt.traceEventEnd();
        return object;
    }

    /**
     * Body for index 28. It matches moveUpLabel except for its trace key and its label text.
     */
    private Object moveDownLabel(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int n = (Integer)changedArg;
        Object object = Unit.INSTANCE;
        if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
            composer.skipToGroupEnd();
            return object;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1887601403, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$NodeBarKt.lambda$1887601403.<anonymous> (NodeBar.kt:115)");
        }
        // The literal means move down. It uses the same masks as the move-up label, so only the
        // text is supplied.
        TextKt.Text_Nvy7gAk("向下移动", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
        if (!ComposerKt.isTraceInProgress()) return object;
        ComposerKt.traceEventEnd();
        return object;
    }

    /**
     * Called by the Compose runtime, which may call it again on recomposition. Every branch
     * returns Unit.INSTANCE, including the ones that skip, because the raw Function2 signature
     * requires an Object even though nothing is produced.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object object = Unit.INSTANCE;
        // Text labels come from indices 0 to 6, 14, 20 to 28 and the default. One outlined icon
        // comes from 7 to 10 and 15 to 18. An icon-over-label column comes from 11 to 13. Index 19
        // produces only its trace events.
        switch (this.index) {
            // Menu label meaning move node to.... The skip check and guarded trace calls work
            // exactly as explained in moveUpLabel.
            case 0: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(906308491, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$NodeBarKt.lambda$906308491.<anonymous> (NodeBar.kt:443)");
                }
                TextKt.Text_Nvy7gAk("移动节点到...", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                // Returning early here is equivalent to falling through, because the end event is
                // only needed when a start event could have been recorded.
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning wrap the node into a component.
            case 1: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-645692343, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$NodeBarKt.lambda$-645692343.<anonymous> (NodeBar.kt:453)");
                }
                TextKt.Text_Nvy7gAk("封装节点为组件", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning split a component back into nodes.
            case 2: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(725790888, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$NodeBarKt.lambda$725790888.<anonymous> (NodeBar.kt:457)");
                }
                TextKt.Text_Nvy7gAk("拆分组件为节点", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning edit component. Index 25 emits the same text under a different trace
            // key, so a trace can tell the two callers apart.
            case 3: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2097274119, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$NodeBarKt.lambda$2097274119.<anonymous> (NodeBar.kt:461)");
                }
                TextKt.Text_Nvy7gAk("编辑组件", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning batch edit child nodes, the same text that index 22 shows.
            case 4: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-826209946, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$NodeBarKt.lambda$-826209946.<anonymous> (NodeBar.kt:466)");
                }
                TextKt.Text_Nvy7gAk("批量编辑子节点", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning add sibling node.
            case 5: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1612439729, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$NodeBarKt.lambda$1612439729.<anonymous> (NodeBar.kt:339)");
                }
                TextKt.Text_Nvy7gAk("添加同级节点", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning insert parent node.
            case 6: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1849597006, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$NodeBarKt.lambda$-1849597006.<anonymous> (NodeBar.kt:343)");
                }
                TextKt.Text_Nvy7gAk("插入父节点", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Outlined border-color icon with no accompanying text.
            case 7: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1458789110, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$TitleBarKt.lambda$-1458789110.<anonymous> (TitleBar.kt:75)");
                }
                // The value 48 sets the changed bits of the second argument, the null content
                // description, to static (48 >> 4 = 3). The default mask 12 = 0b1100 leaves the
                // modifier and tint at their defaults. With a null description the icon carries no
                // accessibility label.
                IconKt.Icon_ww6aTOc(BorderColorKt.getBorderColor(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Minimize icon. Index 16 draws the same vector under another trace key.
            case 8: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-793746066, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$TitleBarKt.lambda$-793746066.<anonymous> (TitleBar.kt:91)");
                }
                IconKt.Icon_ww6aTOc(MinimizeKt.getMinimize(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Fullscreen-exit icon. Index 17 draws the matching enter-fullscreen icon.
            case 9: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2079157591, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$TitleBarKt.lambda$2079157591.<anonymous> (TitleBar.kt:97)");
                }
                IconKt.Icon_ww6aTOc(FullscreenExitKt.getFullscreenExit(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Close icon, also drawn by index 18.
            case 10: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1442767754, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$TitleBarKt.lambda$-1442767754.<anonymous> (TitleBar.kt:103)");
                }
                IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Reset button body. It builds the column's layout node directly, then emits the
            // fit-screen icon and a small label meaning reset as its children.
            case 11: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1147150002, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$ToolBarKt.lambda$1147150002.<anonymous> (ToolBar.kt:46)");
                }
                // Column holding an icon above its label
                Modifier.Companion modifierCompanion = Modifier.Companion_2;
                // Top arrangement with start alignment stacks the children from the top and lines
                // them up on the leading edge, so the label sits directly under the icon.
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), composer, 0);
                // The composite key hash identifies this position in the composition and is later
                // handed to initNodeKey. The long is folded to an int with Long.hashCode.
                int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                // Captured before the node starts, so the node receives the composition locals in
                // effect at this point in the tree.
                CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
                // Materializing the empty Modifier companion resolves composed modifiers against
                // this composer. Since the companion is empty, the node gets no extra behaviour
                // from it.
                Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
                // This node factory is used only when a new node has to be inserted. It is not
                // used on recomposition.
                Function0<ComposeUiNode> function0 = companion.getConstructor();
                // A null applier means there is no node tree to emit into, and invalidApplier
                // reports that before any node group is opened.
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // Opens the node group that endNode closes after the icon and label. The two calls
                // must stay paired, with nothing returning in between.
                composer.startReusableNode();
                // On first composition the composer is inserting, so it builds a fresh node from
                // the factory. On recomposition, useNode picks up the node already in the tree,
                // which keeps the column's identity stable.
                if (composer.getInserting()) {
                    composer.createNode(function0);
                } else {
                    composer.useNode();
                }
                // The Updater writes below go to the node that was just created or reused.
                Composer nodeComposer = Updater.constructor_impl(composer);
                // Passes the measure policy and the captured composition locals to the node before
                // the modifier is set.
                ComposeNodeHelper.initNodeLayout(companion, nodeComposer, measurePolicy, nodeComposer, compositionLocalMap);
                // Sets the materialized modifier on the node, combined with the value initNodeKey
                // returns for the key hash computed earlier.
                Updater.set_impl_2(nodeComposer, modifier, ComposeNodeHelper.initNodeKey(companion, nodeComposer, keyHash, nodeComposer));
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // The icon and label are emitted between startReusableNode and endNode, so they
                // become the column's two children, with the icon first and therefore on top.
                IconKt.Icon_ww6aTOc(FitScreenKt.getFitScreen(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                // Label meaning reset, styled with the theme's bodySmall typography. Its default
                // mask, 131070 = 2^17 - 2, differs from 262142 by clearing bit 17. That lets the
                // style passed as the last argument replace the default style.
                TextKt.Text_Nvy7gAk("复位", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(), composer, 6, 0, 131070);
                // Closes the column node before the trace end, so the trace event covers the whole
                // column, including both children.
                composer.endNode();
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Select-none button. It uses the same column construction as index 11, with the
            // not-interested icon and a label meaning empty selection.
            case 12: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1389242263, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$ToolBarKt.lambda$-1389242263.<anonymous> (ToolBar.kt:52)");
                }
                // Column holding an icon above its label
                Modifier.Companion modifierCompanion = Modifier.Companion_2;
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), composer, 0);
                // Computed per call, so each of the three column buttons stores the key of its own
                // position, not a shared one.
                int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
                Function0<ComposeUiNode> function0 = companion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(function0);
                } else {
                    composer.useNode();
                }
                Composer nodeComposer = Updater.constructor_impl(composer);
                ComposeNodeHelper.initNodeLayout(companion, nodeComposer, measurePolicy, nodeComposer, compositionLocalMap);
                Updater.set_impl_2(nodeComposer, modifier, ComposeNodeHelper.initNodeKey(companion, nodeComposer, keyHash, nodeComposer));
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                IconKt.Icon_ww6aTOc(NotInterestedKt.getNotInterested(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                TextKt.Text_Nvy7gAk("空选", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(), composer, 6, 0, 131070);
                composer.endNode();
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Clear button. It uses the same column construction, with the delete-forever icon and
            // a label meaning clear.
            case 13: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-134460246, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas.ComposableSingletons$ToolBarKt.lambda$-134460246.<anonymous> (ToolBar.kt:65)");
                }
                // Column holding an icon above its label
                Modifier.Companion modifierCompanion = Modifier.Companion_2;
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), composer, 0);
                int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
                Function0<ComposeUiNode> function0 = companion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(function0);
                } else {
                    composer.useNode();
                }
                Composer nodeComposer = Updater.constructor_impl(composer);
                ComposeNodeHelper.initNodeLayout(companion, nodeComposer, measurePolicy, nodeComposer, compositionLocalMap);
                Updater.set_impl_2(nodeComposer, modifier, ComposeNodeHelper.initNodeKey(companion, nodeComposer, keyHash, nodeComposer));
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                IconKt.Icon_ww6aTOc(DeleteForeverKt.getDeleteForever(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                TextKt.Text_Nvy7gAk("清空", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(), composer, 6, 0, 131070);
                // As in the other two columns, endNode must follow the label so the text stays
                // inside this node and is not attached to the parent.
                composer.endNode();
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning return to script editing.
            case 14: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1333755872, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$-1333755872.<anonymous> (CanvasFloat.kt:251)");
                }
                TextKt.Text_Nvy7gAk("返回脚本编辑", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Outlined left-pointing arrow-in-circle icon with no text.
            case 15: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-255569857, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$-255569857.<anonymous> (CanvasFloat.kt:283)");
                }
                IconKt.Icon_ww6aTOc(ArrowCircleLeftKt.getArrowCircleLeft(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Minimize icon, the same vector as index 8.
            case 16: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(916005091, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$916005091.<anonymous> (CanvasFloat.kt:287)");
                }
                IconKt.Icon_ww6aTOc(MinimizeKt.getMinimize(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Enter-fullscreen icon, the counterpart of index 9.
            case 17: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(482851586, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$482851586.<anonymous> (CanvasFloat.kt:290)");
                }
                IconKt.Icon_ww6aTOc(FullscreenKt.getFullscreen(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Close icon, the same vector as index 10.
            case 18: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(49698081, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$49698081.<anonymous> (CanvasFloat.kt:293)");
                }
                IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Emits no UI. After the skip check it only starts and ends its trace event, so any
            // slot given this lambda renders empty.
            case 19: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(747607257, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$747607257.<anonymous> (CanvasFloat.kt:330)");
                }
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning script parameters.
            case 20: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-130801111, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$-130801111.<anonymous> (CanvasFloat.kt:254)");
                }
                TextKt.Text_Nvy7gAk("脚本参数", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning record child nodes.
            case 21: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1726646651, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$-1726646651.<anonymous> (CanvasFloat.kt:259)");
                }
                TextKt.Text_Nvy7gAk("录制子节点", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning batch edit child nodes, the same text as index 4.
            case 22: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1381822716, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$1381822716.<anonymous> (CanvasFloat.kt:263)");
                }
                TextKt.Text_Nvy7gAk("批量编辑子节点", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning clear child nodes.
            case 23: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1498629635, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$-1498629635.<anonymous> (CanvasFloat.kt:267)");
                }
                TextKt.Text_Nvy7gAk("清空子节点", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning edit variables.
            case 24: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-84114690, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$-84114690.<anonymous> (CanvasFloat.kt:272)");
                }
                TextKt.Text_Nvy7gAk("编辑变量", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning edit component, the same text as index 3.
            case 25: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1330400255, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$CanvasFloatKt.lambda$1330400255.<anonymous> (CanvasFloat.kt:276)");
                }
                TextKt.Text_Nvy7gAk("编辑组件", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Label meaning edit child nodes.
            case 26: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1657713805, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$NodeBarKt.lambda$-1657713805.<anonymous> (NodeBar.kt:106)");
                }
                TextKt.Text_Nvy7gAk("编辑子节点", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
            // Passes the untouched arguments to the move-up helper, so casting, skipping and
            // tracing all happen there.
            case 27: {
                return moveUpLabel(composerArg, changedArg);
            }
            // Passes the untouched arguments to the move-down helper in the same way as index 27.
            case 28: {
                return moveDownLabel(composerArg, changedArg);
            }
            // Catches index 29 and every value outside 0 to 28, for example -1 or 100. All of them
            // emit the label meaning copy node.
            default: {
                Composer composer = (Composer)composerArg;
                int n = (Integer)changedArg;
                if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
                    composer.skipToGroupEnd();
                    return object;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(76034202, n, -1, "com.example.app.zalnebex.services.ui.editor.canvas_float.ComposableSingletons$NodeBarKt.lambda$76034202.<anonymous> (NodeBar.kt:120)");
                }
                TextKt.Text_Nvy7gAk("复制节点", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (!ComposerKt.isTraceInProgress()) return object;
                ComposerKt.traceEventEnd();
                return object;
            }
        }
    }
}
