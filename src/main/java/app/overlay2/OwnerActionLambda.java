/*
 * Function0 callback that clears the mark on an AreaMarkOverlay. All four branches, kinds 0, 1, 2
 * and any other value, call clearMark and return Unit, so the kind only separates instances.
 * DragGestureHandler uses kinds 0 and 1 for drag end and drag cancel.
 */
package app.overlay2;

import kotlin.jvm.functions.Function0;

public final class OwnerActionLambda implements Function0 {
    public final int kind;
    public final AreaMarkOverlay owner;

    public OwnerActionLambda(AreaMarkOverlay areaMarkOverlay, int i) {
        this.kind = i;
        this.owner = areaMarkOverlay;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.clearMark();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.owner.clearMark();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.owner.clearMark();
                return kotlin.Unit.INSTANCE;
            default:
                this.owner.clearMark();
                return kotlin.Unit.INSTANCE;
        }
    }
}
