/*
 * Reacts to the end of a Parse delete of several components. A null exception means the delete
 * succeeded and nothing happens; a non-null one makes every item in the list call
 * deleteEventually. The same work runs whatever value mode holds, since both switch branches are
 * identical.
 */
package app.publish2;

import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.evdanix.app.zalnebex.data.parse.ParseComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeleteComponentsCallback implements DeleteCallback {
    public final int mode;
    public final ArrayList components;

    public DeleteComponentsCallback(ArrayList list, int i) {
        this.mode = i;
        this.components = list;
    }

    // When the immediate delete failed, the components are queued for deletion later.
    @Override
    public final void done(ParseException e) {
        switch (mode) {
            case 0:
                if (e != null) {
                    Iterator iterator = ((List) this.components).iterator();

                    while (iterator.hasNext()) {
                        // Each element must be a ParseComponent, or the cast throws
                        // ClassCastException; an empty list does nothing.
                        ParseComponent component = (ParseComponent) iterator.next();
                        component.deleteEventually();
                    }
                }

                return;
            default:
                if (e != null) {
                    Iterator iterator = ((List) this.components).iterator();

                    while (iterator.hasNext()) {
                        ParseComponent component = (ParseComponent) iterator.next();
                        component.deleteEventually();
                    }
                }
        }
    }
}
