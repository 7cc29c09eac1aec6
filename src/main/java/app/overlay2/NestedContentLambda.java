/*
 * Composable lambda in two layers, selected by kind. Kind 0 wraps the stored content in a
 * remembered kind-1 instance and passes it to DensityHelper.Provide with false. Kind 1 invokes the
 * stored content directly. Each kind skips its body when Compose reports nothing changed, and
 * emits trace events only while tracing is in progress.
 */
package app.overlay2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.DensityHelper;

import kotlin.jvm.functions.Function2;

public final class NestedContentLambda implements Function2 {
    public final Function2 content;
    public final int kind;

    public NestedContentLambda(int i, Function2 function2) {
        this.kind = i;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The low two bits decide skipping, and intValue & 1 is passed as the force flag.
                // For example, a changed value of 2 gives false and 0, letting the composer skip
                // to the group end, while a value of 3 gives true and 1, so the body runs.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    return ha.a0_2.a;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-840972402, intValue, -1, "com.evdanix.app.zalnebex.services.ui.markers.MarkerContent.createView.<anonymous>.<anonymous> (MarkerView.kt:107)");
                }
                // rememberComposableLambda keeps the wrapper across recompositions under key
                // -397130280, which is the same key the kind-1 branch uses for tracing.
                DensityHelper.Provide(false, ComposableLambdaKt.rememberComposableLambda(-397130280, true, new NestedContentLambda(1, this.content), composer, 54), composer, 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return ha.a0_2.a;
            default:
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    return ha.a0_2.a;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-397130280, intValue, -1, "com.evdanix.app.zalnebex.services.ui.markers.MarkerContent.createView.<anonymous>.<anonymous>.<anonymous> (MarkerView.kt:107)");
                }
                // Calls the content with changed flags 0 rather than forwarding intValue.
                this.content.invoke(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return ha.a0_2.a;
        }
    }
}
