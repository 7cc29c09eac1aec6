/*
 * Holds back one argument-editing action of a node edit dialog until the callback is invoked, for
 * example by a tab click. The kind fixed at construction picks which ArgRowUi entry point runs.
 * The owner's view model and state are read at call time rather than captured, so each invocation
 * sees the dialog's current state. Every branch returns Unit.
 */
package app.editor.edit;

import kotlin.jvm.functions.Function0;

public final class TabActionLambda implements Function0 {
    public final int kind;
    public final NodeEditDialog owner;
    public final String tabLabel;

    public TabActionLambda(NodeEditDialog owner, String tabLabel, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.tabLabel = tabLabel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 6 show the text argument, 1 and any unlisted value the keyed one, 2 and 4
        // the other one, and 3 and 5 the list one; for instance, kind 9 falls to default and calls
        // showKeyedArg.
        return switch (this.kind) {
            case 0 -> {
                NodeEditDialog owner = this.owner;
                ArgRowUi.showTextArg(owner.getViewModel(), owner.getState(), this.tabLabel);
                yield kotlin.Unit.INSTANCE;
            }
            case 1 -> {
                NodeEditDialog owner = this.owner;
                ArgRowUi.showKeyedArg(owner.getViewModel(), owner.getState(), this.tabLabel);
                yield kotlin.Unit.INSTANCE;
            }
            case 2 -> {
                NodeEditDialog owner = this.owner;
                ArgRowUi.showOtherArg(owner.getViewModel(), owner.getState(), this.tabLabel);
                yield kotlin.Unit.INSTANCE;
            }
            case 3 -> {
                NodeEditDialog owner = this.owner;
                ArgRowUi.showListArg(owner.getViewModel(), owner.getState(), this.tabLabel);
                yield kotlin.Unit.INSTANCE;
            }
            case 4 -> {
                NodeEditDialog owner = this.owner;
                ArgRowUi.showOtherArg(owner.getViewModel(), owner.getState(), this.tabLabel);
                yield kotlin.Unit.INSTANCE;
            }
            case 5 -> {
                NodeEditDialog owner = this.owner;
                ArgRowUi.showListArg(owner.getViewModel(), owner.getState(), this.tabLabel);
                yield kotlin.Unit.INSTANCE;
            }
            case 6 -> {
                NodeEditDialog owner = this.owner;
                ArgRowUi.showTextArg(owner.getViewModel(), owner.getState(), this.tabLabel);
                yield kotlin.Unit.INSTANCE;
            }
            default -> {
                NodeEditDialog owner = this.owner;
                ArgRowUi.showKeyedArg(owner.getViewModel(), owner.getState(), this.tabLabel);
                yield kotlin.Unit.INSTANCE;
            }
        };
    }
}
