/*
 * Saves the arguments of an argument-row composable so Compose can rerun it with a new Composer.
 * kind 0 treats the dialog as a SettingDefaultsDialog and calls ArgRow; any other kind treats it
 * as a BatchEditDialog and calls argRow. Both pass the saved text, time value and click action.
 */
package settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.editor.edit.BatchEditDialog;
import app.ui.widgets.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {

    public final BaseDialog dialog;
    public final long timeoutMillis;
    public final Function0<Unit> onClick;
    public final int changedFlags;
    public final int kind;
    public final String text;

    /**
     * kind must match the dialog's class. invoke casts dialog to SettingDefaultsDialog for kind 0
     * and to BatchEditDialog otherwise, and a cast that fails throws ClassCastException.
     */
    public ScreenContentLambda(BaseDialog dialog, String text, long time, Function0 action, int changedFlags, int t) {
        this.kind = t;
        this.dialog = dialog;
        this.text = text;
        this.timeoutMillis = time;
        this.onClick = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object value, Object index) {
        switch (kind) {
            case 0:
                SettingDefaultsDialog dialog0 = (SettingDefaultsDialog) dialog;
                Composer composer = (Composer) value;
                ((Number) index).intValue();

                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                dialog0.ArgRow(text, timeoutMillis, onClick, composer, updatedFlags);
                break;

            default:
                BatchEditDialog dialog1 = (BatchEditDialog) dialog;
                Composer composer1 = (Composer) value;
                ((Number) index).intValue();

                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                dialog1.argRow(text, timeoutMillis, onClick, composer1, updatedFlags1);
        }

        return Unit.INSTANCE;
    }
}
