/*
 * Click action that reports a PublishDetail to a Function1. Kind 0 passes only detail.getId() and
 * every other kind passes the whole detail, so the argument type the callback expects depends on
 * kind.
 */
package app.publish;

import com.evdanix.app.zalnebex.data.model.PublishDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PublishDetailAction implements Function0 {

    public final int kind;

    public final Function1 callback;
    public final PublishDetail detail;

    public PublishDetailAction(Function1 function1, PublishDetail publishDetail, int i) {
        this.kind = i;

        this.callback = function1;
        this.detail = publishDetail;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {

        Object obj;
        switch (this.kind) {

            case 0:
                // getId is called on detail, so detail must not be null for kind 0.
                obj = this.detail.getId();
                this.callback.invoke(obj);
                return Unit.INSTANCE;

            default:
                this.callback.invoke(this.detail);
                return Unit.INSTANCE;
        }
    }
}
