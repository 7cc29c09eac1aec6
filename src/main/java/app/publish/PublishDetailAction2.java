/*
 * Selection handler that passes one identifier of a PublishDetail to a callback and then sets the
 * visible state to false. Type 0 passes getId, and any other type passes getPublishId.
 */
package app.publish;

import androidx.compose.runtime.MutableState;

import com.evdanix.app.zalnebex.data.model.PublishDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PublishDetailAction2 implements Function0 {
    public final int actionType;
    public final Function1 onSelected;
    public final PublishDetail detail;
    public final MutableState visibleState;

    public PublishDetailAction2(Function1 onSelected, PublishDetail detail, MutableState visibleState, int actionType) {
        this.actionType = actionType;
        this.onSelected = onSelected;
        this.detail = detail;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                String id = this.detail.getId();
                // The callback runs before the visible state is cleared. If the callback throws,
                // the state stays as it was.
                this.onSelected.invoke(id);
                this.visibleState.setValue(Boolean.FALSE);
                break;

            default:
                String publishId = this.detail.getPublishId();
                this.onSelected.invoke(publishId);
                Boolean hidden = Boolean.FALSE;
                this.visibleState.setValue(hidden);
                break;
        }
        return Unit.INSTANCE;
    }
}
