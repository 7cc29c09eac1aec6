/*
 * Reads one view of a LazyListState on each call, chosen by the variant. Variant 0 returns the
 * layout info, and variant 1 returns whether the list can scroll forward. Any other value returns
 * a Pair of the first visible item index and whether a scroll is in progress.
 */
package app.ui.widgets;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class LazyListStateAction implements Function0 {
    public final int variant;
    public final LazyListState layoutInfo;

    public LazyListStateAction(LazyListState lazyListState, int variant) {
        this.variant = variant;
        this.layoutInfo = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.layoutInfo.getLayoutInfo();
            case 1:
                return this.layoutInfo.getCanScrollForward();
            default: {
                LazyListState listState = this.layoutInfo;
                Integer firstVisibleIndex = listState.getFirstVisibleItemIndex();
                Boolean scrolling = listState.isScrollInProgress();
                return new Pair(firstVisibleIndex, scrolling);
            }
        }
    }
}
