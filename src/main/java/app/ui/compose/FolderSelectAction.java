/*
 * Closes a dialog and reports a chosen folder: invoke writes false into the shared dialogOpen
 * state, then passes the folder's id to onSelected, and returns Unit. Both branches do the same
 * thing, so kind does not change behaviour.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import com.evdanix.app.zalnebex.data.model.Folder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FolderSelectAction implements Function0 {
    public final int kind;
    public final Function1 onSelected;
    public final Folder folder;
    public final MutableState dialogOpen;

    public FolderSelectAction(Function1 function1, Folder folder, MutableState mutableState, int i) {
        this.kind = i;
        this.onSelected = function1;
        this.folder = folder;
        this.dialogOpen = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is cleared before the callback runs, so the callback already observes
                // dialogOpen as false.
                this.dialogOpen.setValue(Boolean.FALSE);
                String id = this.folder.getId();
                this.onSelected.invoke(id);
                break;
            default:
                this.dialogOpen.setValue(Boolean.FALSE);
                String id2 = this.folder.getId();
                this.onSelected.invoke(id2);
                break;
        }
        return Unit.INSTANCE;
    }
}
