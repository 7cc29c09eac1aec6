/*
 * A zero-argument callback that resets the SelectColor's bitmap state to null. For any id other
 * than 0, it then hands a new BitmapLoadContinuation for the same SelectColor to td.c0_2.u.
 */
package app.editor.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAndLaunchAction implements Function0 {
    public final int id;
    public final SelectColor selectColor;

    public ClearAndLaunchAction(SelectColor selectColor, int id) {
        this.id = id;
        this.selectColor = selectColor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        SelectColor selectColor = this.selectColor;
        // Id 0 only clears the bitmap. Every other id clears it first and then passes the
        // continuation on, so the bitmap state already reads null when that handoff happens.
        switch (i) {
            case 0:
                selectColor.bitmap.setValue(null);
                return unit;
            default:
                selectColor.bitmap.setValue(null);
                // reading the dispatcher holder makes sure it is initialized before launching
                ae.e dispatcher = td.l0_2.a;
                td.c0_2.u(td.c0_2.b(yd.n.a), null, null, new BitmapLoadContinuation(selectColor), 3);
                return unit;
        }
    }
}
