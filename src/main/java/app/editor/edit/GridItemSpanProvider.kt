/*
 * Supplies a lazy-grid span callback that gives every item the same fixed span, whatever scope it
 * is called with.
 */
package app.editor.edit

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanProvider(
    val spanSize: Int
) : (LazyGridItemSpanScope) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(spanSize)
    }
}
