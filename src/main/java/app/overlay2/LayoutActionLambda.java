package app.overlay2;

import kotlin.jvm.functions.Function0;

/**
 * Every kind calls performButtonAction, so the kind value never changes the outcome.
 */
public final class LayoutActionLambda implements Function0 {
    public final int kind;
    public final ButtonLambdas layout;

    public LayoutActionLambda(ButtonLambdas buttonLambdasVar, int i) {
        this.kind = i;
        this.layout = buttonLambdasVar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.layout.performButtonAction();
                return kotlin.Unit.INSTANCE;
            default:
                this.layout.performButtonAction();
                return kotlin.Unit.INSTANCE;
        }
    }
}
