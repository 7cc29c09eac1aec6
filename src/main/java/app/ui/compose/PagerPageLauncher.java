/*
 * Starts a coroutine and returns at once: invoke calls CoroutineLauncher.launch on the captured
 * scope with a new ReplyTextAction holding the pager state and a variant number taken from kind.
 * The launched work runs independently of this call, so the returned Unit says nothing about
 * whether that work has finished.
 */
package app.ui.compose;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

import async.CoroutineLauncher;
import async.CoroutineScope;

import core.Unit;

public final class PagerPageLauncher implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    /**
     * Parameters arrive as kind, pager state, then scope, an order that differs from the field
     * declarations; callers must follow this constructor order.
     */
    public PagerPageLauncher(int i, PagerState pagerState, CoroutineScope coroutineScope) {
        this.kind = i;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 7 forward their own value; any other kind, such as 12 or -1, forwards 8.
        switch (this.kind) {
            case 0:
                // Each call creates a fresh ReplyTextAction, so repeated calls launch separate
                // coroutines rather than reusing one.
                CoroutineLauncher.launch(this.scope, null, null, new ReplyTextAction(this.pagerState, null, 0), 3);
                break;
            case 1:
                CoroutineLauncher.launch(this.scope, null, null, new ReplyTextAction(this.pagerState, null, 1), 3);
                break;
            case 2:
                CoroutineLauncher.launch(this.scope, null, null, new ReplyTextAction(this.pagerState, null, 2), 3);
                break;
            case 3:
                CoroutineLauncher.launch(this.scope, null, null, new ReplyTextAction(this.pagerState, null, 3), 3);
                break;
            case 4:
                CoroutineLauncher.launch(this.scope, null, null, new ReplyTextAction(this.pagerState, null, 4), 3);
                break;
            case 5:
                CoroutineLauncher.launch(this.scope, null, null, new ReplyTextAction(this.pagerState, null, 5), 3);
                break;
            case 6:
                CoroutineLauncher.launch(this.scope, null, null, new ReplyTextAction(this.pagerState, null, 6), 3);
                break;
            case 7:
                CoroutineLauncher.launch(this.scope, null, null, new ReplyTextAction(this.pagerState, null, 7), 3);
                break;
            default:
                CoroutineLauncher.launch(this.scope, null, null, new ReplyTextAction(this.pagerState, null, 8), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
