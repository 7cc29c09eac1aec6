/*
 * Applies an operation chosen by kind to an untyped argument. Kinds 0 to 2 append a state's id to
 * the shared list, kind 3 registers one navigation route per tab, and any other kind copies a
 * Script with this list as its items.
 */
package app.actions

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.ui.TabItemState
import com.evdanix.app.zalnebex.data.model.Script

// kind selects what is done with the list for the given argument
class ScriptListAction(private val items: MutableList<Long?>, private val kind: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any = when (kind) {
        0 -> { items.add((it as AreaTrackState).id); Unit }
        1 -> { items.add((it as SlideState).id); Unit }
        2 -> { items.add((it as ClickTrackState).id); Unit }
        3 -> {
            val builder = it as NavGraphBuilder
            for (tab in items as List<TabItemState>) builder.composable(route = tab.route) { tab.content() }
            Unit
        }
        else -> (it as Script).copy(items = items)
    }
}
