/*
 * Renders one row of a lazy list for four different screens, picked by type: transfers with
 * dividers, login sessions, draggable components and draggable variants. Each invocation receives
 * the item scope, the row index, the Composer and a change mask, looks up the row's element in
 * items by index, and calls the matching item composable with handler and owner cast to that
 * screen's types. The two draggable cases read a LazyDragState to raise and translate the row
 * being dragged. Every case follows the same skip, trace and group sequence, so the Composer's
 * groups stay balanced.
 */
package app.ui.compose2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;

import app.editor.edit.ComponentsDialog;
import app.editor.edit.VariantsDialog;
import app.expression.eval.VariantConfig;
import app.ui.compose.GraphicsLayerTranslation;
import app.ui.widgets.LazyDragState;
import app.ui.widgets.SpaceDivider;
import app.util.FormFields;
import ui.vip.LoginMoreKt;

import com.evdanix.app.zalnebex.data.model.Component;
import com.evdanix.app.zalnebex.data.model.Session;
import com.evdanix.app.zalnebex.data.model.Transfer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class NodeSideBarContent implements Function4 {
    public final int type;
    /**
     * Indexed directly by the row index, so the lazy list's item count must not exceed its size.
     */
    public final List items;
    /**
     * Function1 callback for cases 0 and 1, LazyDragState for case 2 and the default; it is cast
     * per case.
     */
    public final Object handler;
    /**
     * FormFields for case 0, String for case 1, ComponentsDialog for case 2 and VariantsDialog for
     * the default.
     */
    public final Object owner;

    /**
     * Argument order is items, handler, owner, type; any type other than 0, 1 or 2 selects the
     * variant rows.
     */
    public NodeSideBarContent(List list, Object obj2, Object obj3, int i) {
        this.type = i;
        this.items = list;
        this.handler = obj2;
        this.owner = obj3;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int flags;
        boolean dragging;
        switch (this.type) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                // The bits masked by 6 describe the scope argument; when the caller left them
                // clear, composer.changed(scope) decides, adding 4 if it differs from last time or
                // 2 if it matches.
                if ((changed & 6) == 0) {
                    flags = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                // The same check for the index: 32 when it changed since the last composition, 16
                // when it did not.
                if ((changed & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                // The body is skipped only when the force bit is clear and the bits under 147
                // equal 146. Example: changed 0, scope unchanged and index changed give flags 2 |
                // 32 = 34, and 34 & 147 = 2, so the row is rendered.
                if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The matching traceEventEnd below also runs only while tracing is active,
                        // so start and end stay paired.
                        ComposerKt.traceEventStart(2039820996, flags, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    // Throws IndexOutOfBoundsException if index is past the end of items.
                    Transfer transfer = (Transfer) this.items.get(index);
                    // Outer group around the whole row; it is closed by the second endReplaceGroup
                    // below.
                    composer.startReplaceGroup(1163772344);
                    TransferKt.TransferItem(transfer, (Function1) this.handler, composer, 0);
                    // a divider follows every transfer but the last one
                    if (index < ((FormFields) this.owner).transfers.size() - 1) {
                        // The size is read from the owner's transfers, not from items; with three
                        // transfers, indices 0 and 1 get a divider and index 2 does not. Each
                        // branch opens a group with its own key, and the first endReplaceGroup
                        // below closes whichever one ran.
                        composer.startReplaceGroup(-239550800);
                        SpaceDivider.drawHorizontalDivider(null, 0, composer, 1);
                    } else {
                        composer.startReplaceGroup(1156573120);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing changed and the force bit is clear, so the Composer keeps this row's
                    // previous output.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                if ((changed & 6) == 0) {
                    flags = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // Session rows receive owner as a String and handler as the callback, and get
                    // no divider.
                    Session session = (Session) this.items.get(index);
                    composer.startReplaceGroup(-941743219);
                    LoginMoreKt.deviceItem((String) this.owner, session, (Function1) this.handler, composer, 0);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LazyItemScope scope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                // Cast up front because both the drag check and the remembered translation use it.
                LazyDragState dragState = (LazyDragState) this.handler;
                if ((changed & 6) == 0) {
                    flags = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, flags, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    Component component = (Component) this.items.get(index);
                    composer.startReplaceGroup(-2020180172);
                    Integer target = dragState.getTargetIndex();
                    // A row counts as dragged when its index is three less than the drag target; a
                    // null target becomes -1 and yields -4, which no row index matches. Example:
                    // target 7 raises row 4.
                    if (index == (target != null ? target.intValue() : -1) - 3) {
                        dragging = true;
                    } else {
                        dragging = false;
                    }
                    // z-index 1 draws the dragged row above its neighbours; all other rows stay at
                    // 0.
                    Modifier modifier = ZIndexModifierKt.zIndex(Modifier.Companion, dragging ? 1.0f : 0.0f);
                    if (dragging) {
                        composer.startReplaceGroup(1458859295);
                        boolean stateChanged = composer.changed(dragState);
                        Object remembered = composer.rememberedValue();
                        // A new translation is built only when dragState changed or the slot is
                        // still empty, and it is stored so later recompositions reuse the same
                        // function object.
                        if (stateChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = new GraphicsLayerTranslation(dragState, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        modifier = GraphicsLayerModifierKt.graphicsLayer(modifier, (Function1) remembered);
                    } else {
                        // An empty group with its own key keeps the slot layout of the two
                        // branches apart.
                        composer.startReplaceGroup(-2034164986);
                    }
                    composer.endReplaceGroup();
                    ((ComponentsDialog) this.owner).ComponentItem(component, modifier, composer, 0);
                    // Unlike case 0, every component row gets a divider, the last one included.
                    SpaceDivider.drawHorizontalDivider(null, 0, composer, 1);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope scope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                LazyDragState dragState = (LazyDragState) this.handler;
                if ((changed & 6) == 0) {
                    flags = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, flags, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    VariantConfig variant = (VariantConfig) this.items.get(index);
                    composer.startReplaceGroup(-1126540953);
                    Integer target = dragState.getTargetIndex();
                    // Here the offset is one, so the dragged row is the one just before the target
                    // index; a null target gives -2, which no row matches. Example: target 3
                    // raises row 2.
                    if (index == (target != null ? target.intValue() : -1) - 1) {
                        dragging = true;
                    } else {
                        dragging = false;
                    }
                    Modifier modifier = ZIndexModifierKt.zIndex(Modifier.Companion, dragging ? 1.0f : 0.0f);
                    if (dragging) {
                        composer.startReplaceGroup(-1283260483);
                        boolean stateChanged = composer.changed(dragState);
                        Object remembered = composer.rememberedValue();
                        if (stateChanged || remembered == Composer.Companion.getEmpty()) {
                            // Same remember rule as case 2, but GraphicsLayerTranslation is built
                            // with 2 instead of 1.
                            remembered = new GraphicsLayerTranslation(dragState, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        modifier = GraphicsLayerModifierKt.graphicsLayer(modifier, (Function1) remembered);
                    } else {
                        composer.startReplaceGroup(-1141272960);
                    }
                    composer.endReplaceGroup();
                    ((VariantsDialog) this.owner).variantItem(variant, modifier, composer, 0);
                    // Variant rows get no divider; this closes the outer row group.
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes type to 1, so this object renders session rows with a String owner and a Function1
     * handler.
     */
    public NodeSideBarContent(List list, String owner, Function1 handler) {
        this.type = 1;
        this.items = list;
        this.owner = owner;
        this.handler = handler;
    }
}
