/*
 * A click callback that writes a fixed mode number into the EditParamDialog's typeIndex state. Id
 * 0 writes 0 and id 1 writes 1; any other id writes 2.
 */
package app.editor.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetModeAction implements Function0 {
    public final int id;
    public final EditParamDialog editParamDialog;

    public SetModeAction(EditParamDialog editParamDialog, int id) {
        this.id = id;
        this.editParamDialog = editParamDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EditParamDialog editParamDialog = this.editParamDialog;
        // The id and the written value coincide only for 0 and 1. Ids such as 5 or -1 also write
        // 2, so callers should pass exactly 2 for the third mode.
        switch (this.id) {
            case 0:
                editParamDialog.typeIndex.setIntValue(0);
                return unit;
            case 1:
                editParamDialog.typeIndex.setIntValue(1);
                return unit;
            default:
                editParamDialog.typeIndex.setIntValue(2);
                return unit;
        }
    }
}
