/*
 * Calls a drawer composable again with the same script, list and click handler when it is invoked
 * with a Composer. The constructor used fixes which composable runs: the one taking the Function1
 * before the Script sets kind 1 and calls ShowMore, while the one taking the Script first sets
 * kind 0 and calls ScriptShow.
 */
package app.ui.others;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.evdanix.app.zalnebex.data.model.Script;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScriptListContent implements Function2 {
    public final Function1 onClick;
    public final /* synthetic */ int kind;
    public final List scripts;
    public final Script script;
    public final int changed;

    public ScriptListContent(List list, Function1 function1, Script script, int i2) {
        this.kind = 1;
        this.scripts = list;
        this.onClick = function1;
        this.script = script;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                // Bit 0 of the stored changed flags is set before they pass through
                // updateChangedFlags; for example, a stored 4 becomes 5. The Integer argument is
                // read but its value is not used.
                DrawerSheetKt.ScriptShow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.script, this.scripts, this.onClick);
                break;
            default:
                Composer composer2 = (Composer) obj;
                Integer num2 = (Integer) obj2;
                num2.getClass();
                DrawerSheetKt.ShowMore(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer2, this.script, this.scripts, this.onClick);
                break;
        }
        return ha.a0_2.a;
    }

    public ScriptListContent(List list, Script script, Function1 function1, int i2) {
        this.kind = 0;
        this.scripts = list;
        this.script = script;
        this.onClick = function1;
        this.changed = i2;
    }
}
