/*
 * Holds the arguments of one composable call so it can be re-run with a Composer. In every branch
 * shown, invoke ignores the changed Integer and rebuilds a flags word from one of the two stored
 * ints. Four Object slots hold values whose types depend on kind, and each constructor stores them
 * in the slots its branch reads. Every branch returns Unit.INSTANCE, not the callee's result.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.PopupPositionProvider;

import app.ui.compose.MarketKt;
import app.ui.others.FolderManageKt;
import app.ui.widgets.LazyDragState;
import app.ui.widgets.WheelPickerKt;

import app.editor.FlowNode;

import com.evdanix.app.zalnebex.data.model.Folder;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ui.editor.canvas.NodeTreeMap;

/**
 * Restart lambda dispatching on kind. Slot types vary per kind, and the two int slots swap roles.
 * Kinds 6 to 8 pass changedFlags as a leading argument
 * and recompute changedFlags1. The default recomputes changedFlags.
 */
public final class i implements Function2 {
    // Selects which composable call this lambda forwards to
    public final int kind;
    /**
     * This is the flags base for kind 4 and the default. For kinds 6 to 8 it is an ordinary int
     * argument.
     */
    public final int changedFlags;
    /**
     * A Painter in kind 4, a Function3 in kind 6, a LazyDragState in kind 7, the ArrayList in kind
     * 8 and the NodeTreeMap receiver in the default.
     */
    public final Object firstArg;
    /**
     * A ColorProducer in kind 4, a Function3 in kind 6, the Folder in kind 7 and a Function2 in
     * kind 8. The default passes it untyped as NodeWithSelect's first argument.
     */
    public final Object secondArg;
    /**
     * A String in kind 4, a Function1 in kinds 6 and 7, and the FlowNode in the default.
     */
    public final Object thirdArg;
    /**
     * A Modifier in kinds 4 and 8 and in the default, and a Function1 in kinds 6 and 7.
     */
    public final Object fourthArg;
    /**
     * Kind 4 and the default pass this unchanged as the last int. Kinds 6 to 8 rebuild it into the
     * flags word.
     */
    public final int changedFlags1;

    /**
     * Kind 6. changedFlags becomes MarketWrapper's first argument (the tab count), and changedFlags1 is the flag
     * word.
     */
    public i(int changedFlags, Function1 thirdArg, Function3 firstArg, Function3 secondArg, Function1 fourthArg, int changedFlags1) {
        this.kind = 6;
        this.changedFlags = changedFlags;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.changedFlags1 = changedFlags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kinds 0 to 3 and 5 were R8-merged restart lambdas of library composables (ContextMenuUi,
        // LazyLayout, SelectionContainer, MaterialTheme) and are cut; kind 4 forwards to Icon.
        switch (this.kind) {
            case 4:
                // Kind 4 sets bit 0 of changedFlags, so 0 becomes 1, before updateChangedFlags.
                // changedFlags1 follows as Icon's last int.
                IconKt.Icon((Painter) this.firstArg, (ColorProducer) this.secondArg, (String) this.thirdArg, (Modifier) this.fourthArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlags1);
                return Unit.INSTANCE;
            // For kinds 6 to 8 the caller's changed value is ignored. changedFlags1 gets bit 0 set
            // and goes through updateChangedFlags, and Unit.INSTANCE is returned.
            case 6:
                MarketKt.MarketWrapper(changedFlags, (Function1) this.thirdArg, (Function3) this.firstArg, (Function3) this.secondArg, (Function1) this.fourthArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags1 | 1));
                return Unit.INSTANCE;
            case 7:
                // Kind 7 passes the LazyDragState and the Folder from the first two Object slots,
                // then its two Function1 values.
                FolderManageKt.FolderItem(changedFlags, (LazyDragState) this.firstArg, (Folder) this.secondArg, (Function1) this.thirdArg, (Function1) this.fourthArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags1 | 1));
                return Unit.INSTANCE;
            case 8:
                // Kind 8 takes its list from firstArg and the Modifier from fourthArg, reordering
                // slots into WheelPicker's parameter order.
                ArrayList arrayList = (ArrayList) this.firstArg;
                WheelPickerKt.WheelPicker(arrayList, changedFlags, (Modifier) this.fourthArg, (Function2) this.secondArg, (kotlin.jvm.functions.Function5) this.thirdArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags1 | 1));
                return Unit.INSTANCE;
            default:
                // Every kind other than 4, 6, 7 and 8 reaches the default, which treats firstArg
                // as the NodeTreeMap whose NodeWithSelect it calls.
                final NodeTreeMap treeMap = (NodeTreeMap) this.firstArg;
                final Modifier modifier = (Modifier) this.fourthArg;
                final FlowNode node = (FlowNode) this.thirdArg;
                // changedFlags gets bit 0 set, so 8 becomes 9, and feeds updateChangedFlags.
                // changedFlags1 is appended unchanged.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                treeMap.NodeWithSelect(this.secondArg, modifier, node, (Composer) composerArg, updatedFlags, changedFlags1);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 4, in Icon's argument order.
     */
    public i(Painter firstArg, ColorProducer secondArg, String thirdArg, Modifier fourthArg, int changedFlags, int changedFlags1) {
        this.kind = 4;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * The caller picks kind. fourthArg is the third parameter here and thirdArg the fourth.
     */
    public i(Object firstArg, Object secondArg, Object fourthArg, Object thirdArg, int changedFlags, int changedFlags1, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Kind 8, in WheelPicker's argument order. The list goes to firstArg and the Modifier to
     * fourthArg.
     */
    public i(ArrayList firstArg, int changedFlags, Modifier fourthArg, Function2 secondArg, Function3 thirdArg, int changedFlags1) {
        this.kind = 8;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * The caller picks kind. A LazyLayoutPrefetchState goes into firstArg and the Function0 into
     * secondArg.
     */
    public i(Function0 secondArg, Modifier fourthArg, LazyLayoutPrefetchState firstArg, Object thirdArg, int changedFlags, int changedFlags1, int kind) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Kind 7, in FolderItem's argument order, so changedFlags becomes FolderItem's first int.
     */
    public i(int changedFlags, LazyDragState firstArg, Folder secondArg, Function1 thirdArg, Function1 fourthArg, int changedFlags1) {
        this.kind = 7;
        this.changedFlags = changedFlags;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Stores kind 3, with the Selection in firstArg and the Modifier in fourthArg.
     */
    public i(Modifier fourthArg, Selection firstArg, Function1 thirdArg, Function2 secondArg, int changedFlags, int changedFlags1) {
        this.kind = 3;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }
}
