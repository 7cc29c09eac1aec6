/*
 * Click action that passes the captured PublishInfo to onResult and returns Unit. Kinds 0 to 4
 * share one branch, and any other value falls through to identical code, so kind has no effect on
 * what happens.
 */
package app.publish;

import com.evdanix.app.zalnebex.data.model.PublishInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PublishInfoAction implements Function0 {

    public final int kind;

    public final PublishInfo info;
    public final Function1 onResult;

    public PublishInfoAction(Function1 function1, PublishInfo publishInfo, int i) {
        this.kind = i;

        this.onResult = function1;
        this.info = publishInfo;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {

            case 0:
            case 1:

            case 2:

            case 3:

            case 4:

                this.onResult.invoke(this.info);
                return Unit.INSTANCE;
        }

        this.onResult.invoke(this.info);
        return Unit.INSTANCE;
    }
}
