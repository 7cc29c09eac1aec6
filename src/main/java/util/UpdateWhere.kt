package util

import app.util.ParseQueries.updateWhere2
import kotlinx.coroutines.flow.MutableStateFlow

/** Replaces, in the list [flow] holds, the first item [predicate] picks by what [transform] makes of it. */
fun <T> updateWhere(flow: MutableStateFlow<List<T>>, predicate: (T) -> Boolean, transform: (T) -> T) =
    flow.updateWhere2(predicate, transform)
