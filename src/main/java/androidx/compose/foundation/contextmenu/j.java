/*
 * Defers one call that takes a boolean and one object. invoke picks the callee by kind, casts
 * target to the type that callee needs, and returns whatever the callee returns.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.ui.focus.FocusRequester;

import flow.ComponentState;

import kotlin.jvm.functions.Function0;

public final class j implements Function0 {
    public final int kind;

    public final boolean flag;

    /**
     * Holds a Function0, ComponentState, LegacyPlatformTextInputServiceAdapter or FocusRequester
     * for kinds 0 to 3. The cast runs only when invoke does.
     */
    public final Object target;

    public j(int kind, boolean flag, Object target) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ContextMenuUiKt.d(this.flag, (Function0) this.target);
            case 1:
                return BasicTextFieldKt.j(this.flag, (ComponentState) this.target);
            case 2:
                return CoreTextFieldKt.c(this.flag, (LegacyPlatformTextInputServiceAdapter) this.target);
            default:
                // Kind 3 and any other unlisted value, including negatives, end here, so target
                // must be a FocusRequester for them.
                return ExposedDropdownMenuKt.b(this.flag, (FocusRequester) this.target);
        }
    }
}
