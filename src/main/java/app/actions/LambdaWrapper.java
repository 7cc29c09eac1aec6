/*
 * Restart callback for composables that take one object, one long and one function, with kind
 * choosing the callee. Kinds 0 and 1 rebuild the ClickTrack or AreaTrack call from the stored
 * fields with forced flags and return Unit. Kind 2 and any other kind pass value, content, action,
 * the raw flags and the incoming changed int to short-named helpers and return their result.
 */
package app.actions;

import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.tokens.TypographyKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LambdaWrapper implements Function2 {
    public final int kind;
    public final Object content;
    public final long value;
    public final int flags;
    /**
     * Typed as the general Function so one field can hold the Function1, Function2 or Function0
     * that each kind casts it to.
     */
    public final Function action;

    /**
     * Both constructors fill the same fields; they differ only in parameter order and in whether
     * action is typed Function or Function1.
     */
    public LambdaWrapper(long value, Object content, Function action, int flags, int kind) {
        this.kind = kind;
        this.value = value;
        this.content = content;
        this.action = action;
        this.flags = flags;
    }

    public LambdaWrapper(Object content, long value, Function1 action, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.value = value;
        this.action = action;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 forces the restarted track to run; the incoming changed int is ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ClickerTaskKt.ClickTrack((ClickTrackState) this.content, this.value, (Function1) this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ClickerTaskKt.AreaTrack((AreaTrackState) this.content, this.value, (Function1) this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                TypographyKeyTokens typographyKeyTokens = (TypographyKeyTokens) this.content;
                Function2 function2 = (Function2) this.action;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Here flags is passed unmodified and the callee receives the caller's changed
                // int, so any skipping is left to it.
                return ListItemKt.e(this.value, typographyKeyTokens, function2, this.flags, composer, intValue);
            }
            default: {
                Shape shape = (Shape) this.content;
                Function0 function0 = (Function0) this.action;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return NavigationItemKt.l(this.value, shape, function0, this.flags, composer, intValue);
            }
        }
    }
}
