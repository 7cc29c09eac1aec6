/*
 * Click action that hands the captured scope and a new ListContent, built from onSubmit and info,
 * to td.c0_2.u. Kind 0 builds ListContent with final argument 0 and every other kind uses 1, so
 * there are only two behaviours.
 */
package app.publish;

import com.evdanix.app.zalnebex.data.model.PublishInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LaunchAction implements Function0 {

    public final int kind;

    public final td.a0_2 scope;
    public final Function2 onSubmit;
    public final PublishInfo info;

    public LaunchAction(td.a0_2 coroutineScope, Function2 function2, PublishInfo publishInfo, int i) {
        this.kind = i;

        this.scope = coroutineScope;
        this.onSubmit = function2;
        this.info = publishInfo;
    }

    @Override
    public final Object invoke() {

        int i = this.kind;
        switch (i) {

            case 0:
                // The two nulls and the trailing 3 go to td.c0_2.u unchanged. A fresh ListContent
                // is built on each invoke, so repeated calls never share one instance.
                td.c0_2.u(this.scope, null, null, new ListContent(this.onSubmit, this.info, null, 0), 3);
                return Unit.INSTANCE;

            default:
                td.c0_2.u(this.scope, null, null, new ListContent(this.onSubmit, this.info, null, 1), 3);
                return Unit.INSTANCE;

        }
    }
}
