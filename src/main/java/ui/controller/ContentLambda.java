/*
 * Wraps a call to ScriptListDialog.ContentView as a two-argument function that takes a Composer
 * and a changed-flags Integer. This lets the captured renderer, ColumnScope and flags be stored
 * now and replayed later. Every kind value leads to the same call.
 */
package ui.controller;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public ContentLambda(ScriptListDialog renderer, ColumnScope scope, int flags, int kind) {
        this.kind = kind;
        this.renderer = renderer;
        this.scope = scope;
        this.flags = flags;
    }

    public final int kind;
    public final ColumnScope scope;
    public final int flags;
    public final ScriptListDialog renderer;

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer paramComposer = (Composer) composer;
        ((Integer) changed).intValue();
        switch (kind) {
            case 0: {
                // OR-ing 1 sets the force bit so the replayed ContentView does not skip its body;
                // the result is first run through Compose's updateChangedFlags.
                int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                renderer.ContentView(scope, paramComposer, i);
                break;
            }
            default: {
                int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                renderer.ContentView(scope, paramComposer, i);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
