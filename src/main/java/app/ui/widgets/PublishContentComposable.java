/*
 * Restart callback that calls PublishContentKt.PublishContent again. It passes the publish info,
 * the editable flag, two composable slots, two callbacks and the saved flag masks. Both switch
 * branches run the same steps, so the variant does not change the outcome.
 */
package app.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.evdanix.app.zalnebex.data.model.PublishInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PublishContentComposable implements Function2 {
    public final int variant;
    public final PublishInfo publishInfo;
    public final boolean editable;
    public final Function3 header;
    public final Function3 content;
    public final Function1 onChange;
    public final Function1 onConfirm;
    public final int changed;
    public final int defaults;

    /**
     * Captures every argument in final fields, so each later call repeats the original inputs.
     */
    public PublishContentComposable(PublishInfo publishInfo, boolean editable, Function3 function3, Function3 function32, Function1 function1, Function1 function12, int changed, int defaults, int variant) {
        this.variant = variant;
        this.publishInfo = publishInfo;
        this.editable = editable;
        this.header = function3;
        this.content = function32;
        this.onChange = function1;
        this.onConfirm = function12;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // getClass() on the boxed Integer only dereferences it, so a null second argument
                // throws NullPointerException and any other value is ignored. The lowest bit of
                // changed is set before updateChangedFlags. defaults is forwarded unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PublishContentKt.PublishContent(this.publishInfo, this.editable, this.header, this.content, this.onChange, this.onConfirm, composer, updateChangedFlags, this.defaults);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PublishContentKt.PublishContent(this.publishInfo, this.editable, this.header, this.content, this.onChange, this.onConfirm, composer, updateChangedFlags, this.defaults);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
