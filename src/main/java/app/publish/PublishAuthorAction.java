/*
 * Click handler that reports a publication's author to a two-argument callback. The author is sent
 * along with a Boolean chosen by action type: true for type 0 and false for any other type.
 */
package app.publish;

import com.evdanix.app.zalnebex.data.model.PublishInfo;
import com.evdanix.app.zalnebex.data.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PublishAuthorAction implements Function0 {
    public final int actionType;
    public final Function2 onAuthorClick;
    public final PublishInfo publishInfo;

    public PublishAuthorAction(Function2 onAuthorClick, PublishInfo publishInfo, int actionType) {
        this.actionType = actionType;
        this.onAuthorClick = onAuthorClick;
        this.publishInfo = publishInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                Boolean enabled = Boolean.TRUE;
                // The author is read from publishInfo when the handler runs, not when it is built.
                // The Boolean is always the first argument and the author the second.
                UserInfo author = this.publishInfo.getAuthor();
                this.onAuthorClick.invoke(enabled, author);
                break;

            default:
                Boolean disabled = Boolean.FALSE;
                UserInfo author2 = this.publishInfo.getAuthor();
                this.onAuthorClick.invoke(disabled, author2);
                break;
        }
        return Unit.INSTANCE;
    }
}
