/*
 * Captures a clickable's settings (an enable flag, labels, a role, three Function0 actions and a
 * second flag). When invoked as a Function3 with a Modifier, a Composer and a changed int, it
 * forwards them all to ClickableKt.c.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class t implements Function3 {
    public final boolean a;
    public final String b;
    public final Role c;
    public final String d;
    public final Function0 e;
    public final Function0 f;
    public final boolean g;
    public final Function0 h;

    /**
     * Constructor order differs from forwarding order. otherLabel is stored in d and so reaches
     * ClickableKt.c fourth, right after role, while otherFlag in g is passed ahead of thirdAction
     * in h.
     */
    public t(boolean enabled, String clickLabel, Role role, Function0 firstAction, Function0 secondAction, Function0 thirdAction, String otherLabel, boolean otherFlag) {
        this.a = enabled;
        this.b = clickLabel;
        this.c = role;
        this.d = otherLabel;
        this.e = firstAction;
        this.f = secondAction;
        this.g = otherFlag;
        this.h = thirdAction;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        return ClickableKt.c(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, modifier, composer, changed);
    }
}
