/*
 * A restart callback for SelectColor's composables. The id selects whether the captured
 * ColumnScope is redrawn through TextInput, ImageColorPos or ContentView. Each call reuses the
 * captured changed flags with the force bit set, so the restart recomposes instead of skipping.
 */
package app.editor.edit;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopeContentLambda implements Function2 {
    public final int id;
    public final SelectColor selectColor;
    public final ColumnScope scope;
    public final int changed;

    public ScopeContentLambda(SelectColor selectColor, ColumnScope scope, int changed, int id) {
        this.id = id;
        this.selectColor = selectColor;
        this.scope = scope;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.id;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        SelectColor selectColor = this.selectColor;
        // Id 0 calls TextInput and id 1 calls ImageColorPos. Every other id calls ContentView.
        switch (i) {
            case 0:
                // OR-ing in 1 forces recomposition. For example, captured flags of 0 are passed to
                // the method as updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                selectColor.TextInput(this.scope, composer, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                selectColor.ImageColorPos(this.scope, composer, updateChangedFlags2);
                break;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                selectColor.ContentView(this.scope, composer, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
