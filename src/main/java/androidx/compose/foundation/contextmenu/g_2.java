/*
 * Captures the arguments of one of several composable calls so it can be re-run with a Composer
 * and a changed-flags Integer. Three Object slots and two int slots are shared by all kinds. Each
 * constructor fixes or accepts kind and fills the slots, and invoke casts them back per kind.
 * Kinds 0 to 13 pass the caller's Integer through and return the callee's result. Kind 14 and the
 * default ignore that Integer, rebuild flags from changedFlags and return a0_2.a.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import app.editor.FlowNode;

import app.publish.ScriptDetailKt;

import ha.ActionCallback;
import ha.a0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ui.editor.canvas.NodeTreeMap;

public final class g_2 implements Function2 {
    // Selects which composable call this lambda forwards to
    public final int kind;
    /**
     * Its type depends on kind: ContextMenuColors, LazyLayoutItemProvider, SnackbarHostState,
     * TimePickerState, a String, the NodeTreeMap receiver and so on. The matching branch casts it.
     */
    public final Object firstArg;
    /**
     * Despite its name, this holds a Modifier only in some kinds. It is an untyped Object in kind
     * 2, a LazyLayoutPinnedItemList in kind 3, a Function1 in kind 11, a LifecycleOwner in kind 12
     * and a Function2 in kind 14.
     */
    public final Object modifier;
    /**
     * Holds a Function3, DatePickerColors, TimePickerColors, NavGraph, Function0 or FlowNode,
     * according to kind.
     */
    public final Object thirdArg;
    /**
     * Passed as an int argument in kinds 0 to 13, at a position that varies: second in kinds 3 and
     * 6, third in kind 2. Kind 14 and the default rebuild the flags word from it.
     */
    public final int changedFlags;
    /**
     * Every branch passes this as the last int before or after the Composer. Kind 14 and the
     * default send it unchanged after the rebuilt flags.
     */
    public final int changedFlags1;

    /**
     * General constructor in which the caller chooses kind. Its int and Object parameters
     * interleave, so match arguments by name, not by field order.
     */
    public g_2(int changedFlags, Object firstArg, int changedFlags1, Object modifier, int kind, Object thirdArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.modifier = modifier;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        // Any kind not listed, including negatives and values above 14, falls to the default
        // branch.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 both hold a ContextMenuColors and a Modifier, but hand them to
                // ContextMenuUiKt.f and .c in opposite order.
                return ContextMenuUiKt.f((ContextMenuColors) this.firstArg, (Modifier) this.modifier, (Function3) this.thirdArg, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return ContextMenuUiKt.c((Modifier) this.modifier, (ContextMenuColors) this.firstArg, (Function1) this.thirdArg, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                // Kind 2 keeps both middle values as untyped Objects and puts changedFlags between
                // them, matching its constructor's order.
                return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) this.firstArg, this.modifier, changedFlags, this.thirdArg, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                // Kind 3 puts changedFlags second and reads the pinned-item list from the modifier
                // slot.
                return LazyLayoutPinnableItemKt.b(this.firstArg, changedFlags, (LazyLayoutPinnedItemList) this.modifier, (Function2) this.thirdArg, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                // Kind 4 leads with the Modifier and reads a Function1 from firstArg.
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) this.modifier, (Function1) this.firstArg, (Function2) this.thirdArg, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                // Kind 5 passes thirdArg first and firstArg third, mirroring its constructor.
                return BadgeKt.b((Function3) this.thirdArg, (Modifier) this.modifier, (Function3) this.firstArg, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 6:
                // Kind 6 puts changedFlags second, between the Modifier and the Function1.
                return DatePickerKt.i((Modifier) this.modifier, changedFlags, (Function1) this.firstArg, (DatePickerColors) this.thirdArg, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 7:
                // Kind 7 takes two Function2 values, one from firstArg and one from thirdArg.
                return NavigationDrawerKt.A((Function2) this.firstArg, (Modifier) this.modifier, (Function2) this.thirdArg, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 8:
                return SnackbarHostKt.c((SnackbarHostState) this.firstArg, (Modifier) this.modifier, (Function3) this.thirdArg, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 9:
                // Kinds 8 and 9 both reach SnackbarHostKt, through different entry points, with a
                // host state or a single snackbar's data in firstArg.
                return SnackbarHostKt.a((SnackbarData) this.firstArg, (Modifier) this.modifier, (Function3) this.thirdArg, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 10:
                return TimePickerKt.r((TimePickerState) this.firstArg, (Modifier) this.modifier, (TimePickerColors) this.thirdArg, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 11:
                // Kinds 11 and 12 carry no Modifier. Their modifier slot holds a Function1 or a
                // LifecycleOwner, and thirdArg holds a Function0.
                return AccessibilityServiceStateProvider_androidKt.a((LifecycleOwner) this.firstArg, (Function1) this.modifier, (Function0) this.thirdArg, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 12:
                return LifecycleEffectKt.q((Lifecycle.Event) this.firstArg, (LifecycleOwner) this.modifier, (Function0) this.thirdArg, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 13:
                // Kind 13 takes the NavGraph from thirdArg ahead of the Modifier.
                return NavHostKt.v((NavHostController) this.firstArg, (NavGraph) this.thirdArg, (Modifier) this.modifier, changedFlags, changedFlags1, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 14:
                String text = (String) this.firstArg;
                Function2 firstFunction = (Function2) this.modifier;
                Function2 secondFunction = (Function2) this.thirdArg;
                Composer composer = (Composer) composerArg;
                // Kind 14 ignores changedArg. changedFlags gets bit 0 set, so 2 becomes 3, before
                // updateChangedFlags, and changedFlags1 goes on unchanged.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ScriptDetailKt.sectionTitle(text, firstFunction, secondFunction, composer, updatedFlags, changedFlags1);
                break;
            default:
                // The default calls NodeRow on the NodeTreeMap in firstArg, so any unlisted kind
                // needs that receiver in firstArg.
                final NodeTreeMap nodeTreeMap = (NodeTreeMap) this.firstArg;
                final Modifier modifier = (Modifier) this.modifier;
                final FlowNode flowNode = (FlowNode) this.thirdArg;
                // Same flag rebuild as kind 14: 6 becomes 7 before updateChangedFlags.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                nodeTreeMap.NodeRow(modifier, flowNode, (Composer) composerArg, updatedFlags, changedFlags1);
                break;
        }
        // Only kind 14 and the default reach this line, because every other case returns inside
        // the switch.
        return a0_2.a;
    }

    /**
     * Kind 2, in the argument order LazyLayoutItemContentFactoryKt.a receives.
     */
    public g_2(LazyLayoutItemProvider firstArg, Object modifier, int changedFlags, Object thirdArg, int changedFlags1) {
        this.kind = 2;
        this.firstArg = firstArg;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.thirdArg = thirdArg;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Kind 6, in DatePickerKt.i's argument order.
     */
    public g_2(Modifier modifier, int changedFlags, Function1 firstArg, DatePickerColors thirdArg, int changedFlags1) {
        this.kind = 6;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Leads with the Modifier and lets the caller pick kind. thirdArg is typed ActionCallback
     * here, and the chosen branch casts it to whatever type that kind reads.
     */
    public g_2(Modifier modifier, Object firstArg, ActionCallback thirdArg, int changedFlags, int changedFlags1, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Kind 5 stores its two Function3 values crosswise, thirdArg before firstArg, as BadgeKt.b
     * takes them.
     */
    public g_2(Function3 thirdArg, Modifier modifier, Function3 firstArg, int changedFlags, int changedFlags1) {
        this.kind = 5;
        this.thirdArg = thirdArg;
        this.modifier = modifier;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Kind 13, with the NavGraph given before the Modifier.
     */
    public g_2(NavHostController firstArg, NavGraph thirdArg, Modifier modifier, int changedFlags, int changedFlags1) {
        this.kind = 13;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Kind 3 puts the pinned-item list in the modifier slot and changedFlags second, as
     * LazyLayoutPinnableItemKt.b expects.
     */
    public g_2(Object firstArg, int changedFlags, LazyLayoutPinnedItemList modifier, Function2 thirdArg, int changedFlags1) {
        this.kind = 3;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.modifier = modifier;
        this.thirdArg = thirdArg;
        this.changedFlags1 = changedFlags1;
    }
}
