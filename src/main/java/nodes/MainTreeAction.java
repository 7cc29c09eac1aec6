/*
 * A callback bound to a GestureNode2 that runs one of the node's main tree actions. Kind 0 runs
 * the primary action and any other kind runs the secondary one; invoke returns Boolean.TRUE either
 * way.
 */
package nodes;

import kotlin.jvm.functions.Function0;

public final class MainTreeAction implements Function0 {

    public final int kind;

    public final GestureNode2 node;

    public MainTreeAction(GestureNode2 node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.node.getMainTree().runPrimaryAction();
                break;
            default:
                this.node.getMainTree().runSecondaryAction();
                break;
        }
        return Boolean.TRUE;
    }
}
