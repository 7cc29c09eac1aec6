/*
 * Binds a Folder to a one-argument callback so it can be passed where a no-argument action is
 * expected; invoke hands the stored folder to the callback. Both switch branches do the same
 * thing, so kind does not change the result.
 */
package app.ui.others;

import com.evdanix.app.zalnebex.data.model.Folder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FolderAction implements Function0 {
    public final Function1 callback;
    public final Folder folder;
    public final /* synthetic */ int kind;

    public FolderAction(Function1 function1, Folder folder, int i2) {
        this.kind = i2;
        this.callback = function1;
        this.folder = folder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.folder);
                break;
            default:
                this.callback.invoke(this.folder);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
