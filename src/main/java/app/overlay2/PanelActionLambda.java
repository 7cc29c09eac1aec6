package app.overlay2;

import kotlin.jvm.functions.Function0;

/**
 * Every kind clears the position-variant mark, so the kind value never changes the outcome.
 */
public final class PanelActionLambda implements Function0 {
    public final int kind;
    public final PositionVariantMark panel;

    public PanelActionLambda(PositionVariantMark editorViewModel, int i) {
        this.kind = i;
        this.panel = editorViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.panel.clearMark();
                return kotlin.Unit.INSTANCE;
            default:
                this.panel.clearMark();
                return kotlin.Unit.INSTANCE;
        }
    }
}
