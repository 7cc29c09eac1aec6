/*
 * A restart callback that Compose calls with a Composer to re-run one dialog's composable. The id
 * selects which dialog subclass the stored BaseDialog is cast to and which of its methods is
 * called, with the captured argument passed as the scope or the click callback. The captured
 * changed flags are reused, with the lowest bit forced on, instead of the incoming int.
 */
package app.editor.edit;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.shortcut.EditShortCutView;
import app.ui.widgets.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColumnContentLambda implements Function2 {
    public final int id;
    public final BaseDialog dialog;
    /**
     * Holds a ColumnScope for most ids; for id 1 it holds a Function0 instead.
     */
    public final Object argument;
    /**
     * These are the $changed bits of the original call, kept so that a restart passes the same
     * stability information along.
     */
    public final int changed;

    public ColumnContentLambda(BaseDialog dialog, Object argument, int changed, int id) {
        this.id = id;
        this.dialog = dialog;
        this.argument = argument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object i) {
        int i2 = this.id;
        ((Integer) i).intValue();
        // The id-to-target mapping is as follows: 0 EditOutput, 1 EditParamDialog.moreButton, 2
        // EditParamDialog, 3 EditScriptArgs, 4 EditArg, 5 VariantEditDialog, 6
        // FunctionDescriptionDialog, 7 FuncParamDialog, 8 NodeEditDialog, 9 SelectAppPage, 10
        // SelectComponentView, 11 SelectImageDialog, 12 SelectScriptPage, 13 SelectVariant, 14
        // VariantsDialog. Any other id goes to EditShortCutView. Every id except 1 calls
        // ContentView. If the dialog is not of the expected class, the cast throws.
        switch (i2) {
            case 0:
                // OR-ing in 1 sets the force bit before updateChangedFlags, so the restarted call
                // recomposes rather than skipping. For example, captured flags of 6 are passed as
                // updateChangedFlags(7).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((EditOutput) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((EditParamDialog) this.dialog).moreButton((Function0) this.argument, (Composer) composer, updateChangedFlags2);
                break;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((EditParamDialog) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags3);
                break;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((EditScriptArgs) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags4);
                break;
            case 4:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((EditArg) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags5);
                break;
            case 5:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((VariantEditDialog) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags6);
                break;
            case 6:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((FunctionDescriptionDialog) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags7);
                break;
            case 7:
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((FuncParamDialog) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags8);
                break;
            case 8:
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((NodeEditDialog) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags9);
                break;
            case 9:
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((SelectAppPage) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags10);
                break;
            case 10:
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((SelectComponentView) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags11);
                break;
            case 11:
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((SelectImageDialog) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags12);
                break;
            case 12:
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((SelectScriptPage) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags13);
                break;
            case 13:
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((SelectVariant) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags14);
                break;
            case 14:
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((VariantsDialog) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags15);
                break;
            default:
                int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((EditShortCutView) this.dialog).ContentView((ColumnScope) this.argument, (Composer) composer, updateChangedFlags16);
                break;
        }
        return Unit.INSTANCE;
    }
}
