package app.overlay2;

import kotlin.jvm.functions.Function0;

/**
 * Every kind clears the position mark (drag end and drag cancel), so the kind value never changes the outcome.
 */
public final class LayoutActionLambda implements Function0 {
    public final int kind;
    public final PositionMark layout;

    public LayoutActionLambda(PositionMark buttonLambdasVar, int i) {
        this.kind = i;
        this.layout = buttonLambdasVar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.layout.clearMark();
                return kotlin.Unit.INSTANCE;
            default:
                this.layout.clearMark();
                return kotlin.Unit.INSTANCE;
        }
    }
}
