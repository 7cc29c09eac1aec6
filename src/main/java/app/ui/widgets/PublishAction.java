/*
 * No-argument callback that launches a PublishTask in the stored coroutine scope, handing it the
 * publish handler, the enabled flag and the PublishInfo. The variant chosen at construction only
 * picks which PublishTask variant is built: 0 for variant 0 and 1 for every other value.
 */
package app.ui.widgets;

import com.evdanix.app.zalnebex.data.model.PublishInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class PublishAction implements Function0 {
    public final int variant;
    public final CoroutineScope publisher;
    public final Function3 onPublish;
    public final boolean enabled;
    public final PublishInfo publishInfo;

    public PublishAction(CoroutineScope coroutineScope, Function3 function3, boolean enabled, PublishInfo publishInfo, int variant) {
        this.variant = variant;
        this.publisher = coroutineScope;
        this.onPublish = function3;
        this.enabled = enabled;
        this.publishInfo = publishInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                PublishTask task = new PublishTask(this.onPublish, this.enabled, this.publishInfo, null, 0);
                // launches the publish task in the given scope
                td.c0_2.u(this.publisher, null, null, task, 3);
                break;
            }
            default: {
                // This is the same launch call as the first branch. Only the task's variant
                // differs, so any difference in behaviour lies inside PublishTask.
                PublishTask task = new PublishTask(this.onPublish, this.enabled, this.publishInfo, null, 1);
                td.c0_2.u(this.publisher, null, null, task, 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
