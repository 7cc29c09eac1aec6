package app.ui.others;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.overlay.FloatingWindow;
import app.util.GalleryUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Generic dispatcher for compose lambdas.
// Constructor params: (Object target, int changedFlags, int kind).
// Calls the composable selected by kind with target, the composer and the updated changed flags.
public final class ComposeLambdaDispatcher implements Function2 {

    /**
     * Selects the composable that invoke calls. It must match the runtime type of target, or the
     * cast in that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * These are the flags captured from the original call. Each invoke works from these, not from
     * its own changed argument.
     */
    public final int changedFlags;

    public ComposeLambdaDispatcher(Object target, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object caller, Object changed) {
        // Every branch passes changedFlags | 1, where bit 0 forces the callee to run instead of
        // skipping: for example 6 becomes 7 before updateChangedFlags. The changed argument is
        // never read, and caller must be a Composer in every branch.
        switch (kind) {
            // Only kinds 13, 15, 17, 18, 21, 22, 24, 28 and 29 are constructed: 13 by GalleryUtil.prepare,
            // the others by the floating windows (OverlayView, EmptyOverlayView). The other kinds called
            // screens that exist nowhere in the app and that nothing constructs, so they are cut.
            case 13: ((GalleryUtil) target).prepare((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            // Kinds 15, 17, 18, 21, 22, 24 and 28 make the same Content call as the default.
            case 15: ((FloatingWindow) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 17: ((FloatingWindow) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 18: ((FloatingWindow) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 21: ((FloatingWindow) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 22: ((FloatingWindow) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 24: ((FloatingWindow) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 28: ((FloatingWindow) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            // Any other kind lands here, so target must then be a FloatingWindow.
            default: ((FloatingWindow) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
        }
        return Unit.INSTANCE;
    }
}
