/*
 * Bundles the arguments of one of six composable calls into a Function2 so the call can be made
 * later with a Composer and an Integer change mask. Each constructor stores its arguments in the
 * shared Object, boolean and int slots and fixes the kind in a. invoke switches on a, casts each
 * slot back to the type that constructor stored there, and makes the matching call. Kinds 0 to 3
 * pass the incoming mask straight through and return the callee's result; kinds 4 and 5 ignore it,
 * derive flags from f instead, and return a0_2.a.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;

import com.evdanix.app.zalnebex.data.model.Script;

import ha.a0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.login.LoginKt2;

import ui.controller.ScriptListDialog;

public final class k_2 implements Function2 {
    // Selects the call made by invoke.
    public final int a;
    /**
     * The slots below change meaning per kind, so read them only through the branch of invoke that
     * matches a. For example, g holds the text in kind 0 but the ToggleableState in kind 1.
     */
    public final Object g;
    public final Object h;
    public final Object i_3;
    /**
     * d carries each kind's only boolean argument, and e and f carry its two int arguments.
     */
    public final boolean d;
    public final Object c;
    public final int e;
    public final int f;
    public final Object b;

    /**
     * Kind 0: the slot mapping here must stay in step with case 0 of invoke, or the casts there
     * fail with ClassCastException.
     */
    public k_2(String text, boolean flag, ContextMenuColors contextMenuColors, Modifier modifier, Function3 content, Function0 action, int flagsA, int flagsB) {
        this.a = 0;
        this.g = text;
        this.d = flag;
        this.h = contextMenuColors;
        this.c = modifier;
        this.i_3 = content;
        this.b = action;
        this.e = flagsA;
        this.f = flagsB;
    }

    public k_2(ToggleableState toggleableState, Function0 action, Modifier modifier, boolean flag, CheckboxColors checkboxColors, MutableInteractionSource mutableInteractionSource, int flagsA, int flagsB) {
        this.a = 1;
        this.g = toggleableState;
        this.b = action;
        this.c = modifier;
        this.d = flag;
        this.h = checkboxColors;
        this.i_3 = mutableInteractionSource;
        this.e = flagsA;
        this.f = flagsB;
    }

    public k_2(ExposedDropdownMenuBoxScope exposedDropdownMenuBoxScope, boolean flag, Function0 action, Modifier modifier, ScrollState scrollState, Function3 content, int flagsA, int flagsB) {
        this.a = 2;
        this.g = exposedDropdownMenuBoxScope;
        this.d = flag;
        this.b = action;
        this.c = modifier;
        this.h = scrollState;
        this.i_3 = content;
        this.e = flagsA;
        this.f = flagsB;
    }

    public k_2(Function0 action, Modifier modifier, boolean flag, IconButtonColors iconButtonColors, MutableInteractionSource mutableInteractionSource, Function2 content, int flagsA, int flagsB) {
        this.a = 3;
        this.b = action;
        this.c = modifier;
        this.d = flag;
        this.g = iconButtonColors;
        this.h = mutableInteractionSource;
        this.i_3 = content;
        this.e = flagsA;
        this.f = flagsB;
    }

    /**
     * Kind 4: the first int goes to e and is passed on as an argument, while the last int goes to
     * f and only feeds the computed change flags.
     */
    public k_2(boolean flag, int flagsA, String text, Function3 content, Function2 firstSlot, Function2 secondSlot, Function1 callback, int flagsB) {
        this.a = 4;
        this.d = flag;
        this.e = flagsA;
        this.g = text;
        this.i_3 = content;
        this.h = firstSlot;
        this.c = secondSlot;
        this.b = callback;
        this.f = flagsB;
    }

    /**
     * Kind 5 is served by the default branch of invoke.
     */
    public k_2(ScriptListDialog scriptListDialog, List list, Script script, int flagsA, boolean flag, Function0 action, Function0 secondAction, int flagsB) {
        this.a = 5;
        this.g = scriptListDialog;
        this.h = list;
        this.c = script;
        this.e = flagsA;
        this.d = flag;
        this.b = action;
        this.i_3 = secondAction;
        this.f = flagsB;
    }

    /**
     * composer must be a Composer and changed a non-null Integer; every branch unboxes changed
     * first, so anything else throws before the call is made.
     */
    public final Object invoke(Object composer, Object changed) {
        switch (this.a) {
            case 0:
                int intValue = ((Integer) changed).intValue();
                return ContextMenuUiKt.h((String) this.g, this.d, (ContextMenuColors) this.h, (Modifier) this.c, (Function3) this.i_3, (Function0) this.b, this.e, this.f, (Composer) composer, intValue);
            case 1:
                int checkboxChanged = ((Integer) changed).intValue();
                return CheckboxKt.b((ToggleableState) this.g, (Function0) this.b, (Modifier) this.c, this.d, (CheckboxColors) this.h, (MutableInteractionSource) this.i_3, this.e, this.f, (Composer) composer, checkboxChanged);
            case 2:
                int dropdownChanged = ((Integer) changed).intValue();
                return ExposedDropdownMenuBoxScope.a((ExposedDropdownMenuBoxScope) this.g, this.d, (Function0) this.b, (Modifier) this.c, (ScrollState) this.h, (Function3) this.i_3, this.e, this.f, (Composer) composer, dropdownChanged);
            case 3:
                int iconButtonChanged = ((Integer) changed).intValue();
                return IconButtonKt.d((Function0) this.b, (Modifier) this.c, this.d, (IconButtonColors) this.g, (MutableInteractionSource) this.h, (Function2) this.i_3, this.e, this.f, (Composer) composer, iconButtonChanged);
            case 4:
                ((Integer) changed).intValue();
                // Bit 0 is set before updateChangedFlags, as Compose restart calls do; for
                // example, an f of 4 goes in as 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f | 1);
                LoginKt2.LoginWrapper(this.d, this.e, (String) this.g, (Function3) this.i_3, (Function2) this.h, (Function2) this.c, (Function1) this.b, (Composer) composer, updateChangedFlags);
                return a0_2.a;
            default:
                ((Integer) changed).intValue();
                // Same derivation as kind 4: f with bit 0 set.
                int scriptItemFlags = RecomposeScopeImplKt.updateChangedFlags(this.f | 1);
                ((ScriptListDialog) this.g).scriptListItem((List) this.h, (Script) this.c, this.e, this.d, (Function0) this.b, (Function0) this.i_3, (Composer) composer, scriptItemFlags);
                return a0_2.a;
        }
    }
}
