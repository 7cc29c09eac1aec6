/*
 * Loads every tutorial from Parse at most once per cache period and publishes them grouped by type
 * as a StateFlow. fetchTutorials checks how long ago lastFetchTime was, queries all ParseTutorial
 * rows ordered by typeIndex and then index, and replaces the published map with the grouped
 * models. lastFetchTime moves forward only after a successful query, so a failed fetch is retried
 * on the next call.
 */
package app.publish2

import app.util.ParseQueries
import com.parse.ParseQuery
import com.evdanix.app.zalnebex.data.model.Tutorial
import com.evdanix.app.zalnebex.data.parse.ParseTutorial
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TutorialCache {
    val _tutorialsFlow: MutableStateFlow<Map<String, List<Tutorial>>> = MutableStateFlow(emptyMap())
    val tutorialsState: StateFlow<Map<String, List<Tutorial>>> = _tutorialsFlow.asStateFlow()
    /**
     * Starts at 0, so the first call always fetches. Afterwards it holds the completion time of
     * the last successful query.
     */
    var lastFetchTime: Long = 0L

    suspend fun fetchTutorials() {
        // Example: after a fetch at time t, a call at t + 1800000 ms returns at once, and a call
        // at t + 3600000 ms or later queries again.
        if (System.currentTimeMillis() - lastFetchTime < CACHE_DURATION) {
            return
        } else {
            val task = ParseQuery(ParseTutorial::class.java).orderByAscending("typeIndex").addAscendingOrder("index").findInBackground()
            val result = ParseQueries.taskToResultOrThrow(ParseQueries.awaitTaskTimeout(task))
            if (result.isSuccess) {
                // A success with null data still restarts the cache window and publishes an empty
                // map.
                lastFetchTime = System.currentTimeMillis()
                val tutorials = LinkedHashMap<String, MutableList<Tutorial>>()
                val items = result.data as List<ParseTutorial>?
                if (items != null) {
                    // Group the tutorials by their type, keeping query order.
                    for (tutorial in items) {
                        // A type's list is created with its first tutorial, so no type maps to an
                        // empty list.
                        var list = tutorials[tutorial.type]
                        if (list == null) {
                            list = ArrayList()
                            tutorials[tutorial.type] = list
                        }
                        list.add(tutorial.asModel)
                    }
                }
                // Replaces the whole map rather than merging, so types missing from the latest
                // fetch disappear.
                _tutorialsFlow.update { tutorials }
            }
        }
    }

    companion object {
        /**
         * One hour in milliseconds, compared against differences of System.currentTimeMillis.
         */
        private const val CACHE_DURATION: Long = 3600000L
    }
}
