/*
 * Gathers helpers for combining StateFlows, editing lists held in flows atomically, Compose unit
 * conversion, navigation, number and duration formatting, and turning bolts Tasks from Parse into
 * RepoResult values. The Parse path runs a query through fetchAndCache, which waits off the
 * caller's thread with awaitTaskTimeout and maps the task, finished or not, with taskToResult. It
 * caches network results as local pins and falls back to those pins when the network result is
 * neither successful nor terminal. The members at the end of the object forward to these functions
 * under other names and call forms.
 */
package app.util

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavController
import app.publish2.RepoResult
import app.publish2.TaskUtils
import app.result.ResultFactory
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import bolts.Task
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

object ParseQueries {
fun <A, B, R> combineWithState(first: StateFlow<A>,
  stateFlow: StateFlow<B>,
  scope: CoroutineScope,
  block: (A, B) -> R,
): StateFlow<R> {
  // SharingStarted.Eagerly starts collecting in scope at once, and the initial value is computed
  // from the inputs' current values, so .value is usable before combine first emits.
  return combine(first, stateFlow) { first, second ->
    block(first, second)
  }.stateIn(scope, SharingStarted.Eagerly, block(first.value, stateFlow.value))
}

fun <R> combineAll(
  flows: Array<out StateFlow<*>>,
  scope: CoroutineScope,
  block: (Array<Any?>) -> R,
): StateFlow<R> {
  // block receives the values in the same order as flows; the initial array is built the same way
  // from each flow's current value.
  return combine<Any?, R>(*flows) { values -> block(values) }
    .stateIn(scope, SharingStarted.Eagerly, block(flows.map { it.value }.toTypedArray()))
}

@Composable
fun getMtColorScheme(): ColorScheme {
  return MaterialTheme.colorScheme
}

fun NavController.navigateAndPopTo(route: String) {
  // Searches from the top of the back stack for the most recent entry whose route starts with
  // route, so a stored "detail/{id}" matches route "detail".
  val destination = currentBackStack.value.lastOrNull { backStackEntry ->
    backStackEntry.destination.route?.startsWith(route) == true
  }

  if (destination != null) {
    // Popping up to and including that entry before navigating leaves a single copy of the
    // destination on the stack instead of a duplicate.
    navigate(route) {
      popUpTo(destination.destination.id) {
        inclusive = true
      }
    }
  } else {
    navigate(route)
  }
}

suspend fun <T> fetchFromNetworkOrPin(
  query: ParseQuery<*>,
  pinName: String,
  queryTask: (ParseQuery<*>) -> Task<T>,
): RepoResult<T> {
  // Uses a fixed 15000 ms network timeout; the pin fallback inside fetchAndCache uses
  // awaitTaskTimeout's 10000 ms default.
  return fetchAndCache(query, pinName, 15000L, queryTask)
}

fun <T> MutableStateFlow<List<T>>.removeFirstMatching(predicate: (T) -> Boolean) {
  // Returning early when nothing matches avoids copying the list.
  val index = value.indexOfFirst(predicate)
  if (index < 0) return

  var seenValue: List<T>
  var nextValue: List<T>
  // Compare-and-set loop: if another writer replaced the list between the read and the write, the
  // copy is rebuilt from the new snapshot. The index is searched again because it may have
  // shifted, so predicate can run several times. If the item vanished meanwhile, an unchanged copy
  // is stored.
  do {
    seenValue = value
    nextValue = seenValue.toMutableList().apply {
      val currentIndex = indexOfFirst(predicate)
      if (currentIndex >= 0) removeAt(currentIndex)
    }
  } while (!compareAndSet(seenValue, nextValue))
}

fun <T> updateFirstMatching(
  list: MutableList<T>,
  predicate: (T) -> Boolean,
  transform: (T) -> T,
): T? {
  // Edits the list in place and returns the replacement, or returns null and changes nothing when
  // no element matches.
  val index = list.indexOfFirst(predicate)
  if (index < 0) return null
  return transform(list[index]).also { updated ->
    list[index] = updated
  }
}

fun <T> MutableStateFlow<List<T>>.updateWhere2(
  predicate: (T) -> Boolean,
  transform: (T) -> T,
) {
  val index = value.indexOfFirst(predicate)
  if (index < 0) return

  var currentValue: List<T>
  do {
    currentValue = value
    val nextList = currentValue.toMutableList().apply {
      val currentIndex = indexOfFirst(predicate)
      // This return leaves updateWhere2 itself, not just apply, so an item removed by a concurrent
      // writer ends the update without storing anything.
      if (currentIndex < 0) return
      val current = get(currentIndex)
      // transform runs once per attempt, so under contention it can run more than once for the
      // same element.
      val transformed = transform(current)
      set(currentIndex, transformed)
    }
  } while (!compareAndSet(currentValue, nextList))
}

fun <T> taskToResult(
  await: Boolean,
  task: Task<T>,
): RepoResult<T> {
  // With await true, TaskUtils.observeTask is called on the task before its state is read.
  if (await) {
    TaskUtils.observeTask(task)
  }

  // Order matters: an unfinished task, e.g. one that outran awaitTaskTimeout, becomes the -500
  // failure before the fault and cancel checks run. Only a completed task that is neither faulted
  // nor cancelled becomes a success.
  return when {
    !task.isCompleted -> ResultFactory.failure(-500, "网络超时")
    task.isFaulted -> ResultFactory.fromException(task.error)
    task.isCancelled -> ResultFactory.failure(-502, "被取消")
    else -> ResultFactory.success(task.result)
  }
}

fun <T> taskToResultChecked(task: Task<T>): RepoResult<T> {
  return taskToResult(await = true, task = task)
}

// Waits off the caller for the task to finish, up to the given timeout.
suspend fun <T> awaitTaskTimeout(task: Task<T>, timeoutMs: Long = 10000L): Task<T> {
  return withContext(Dispatchers.IO) {
    // The boolean from waitForCompletion is ignored. After a timeout the still-running task is
    // returned, and taskToResult reports it as unfinished. The wait blocks an IO thread for up to
    // timeoutMs.
    task.waitForCompletion(timeoutMs, TimeUnit.MILLISECONDS)
    task
  }
}

@Composable
fun Dp.toPx(): Float {
  return with(LocalDensity.current) {
    // Resolves to Density's Dp.toPx from the with scope, using the density of the current
    // composition.
    this@toPx.toPx()
  }
}

@Composable
fun Int.toDp(): Dp {
  return with(LocalDensity.current) {
    this@toDp.toDp()
  }
}

fun Int.formatK(): String {
  // Divides as Float, so 1500 gives "1.5k" and 1000 gives "1.0k"; values below 1000, negatives
  // included, print as plain integers.
  return if (this >= 1000) {
    "${this / 1000.0f}k"
  } else {
    this.toString()
  }
}

fun Int.padZero(length: Int): String {
  // For example, 7.padZero(3) gives "007", and longer numbers are not truncated.
  return toString().padStart(length, '0')
}

fun Long.formatTime(): String {
  // The receiver is in milliseconds: 5,400,000 gives 1 hour and 30 minutes. Seconds are dropped,
  // and the hours part is omitted when it is zero.
  val hours = this / 3600 / 1000
  val minutes = this / 1000 % 3600 / 60
  return if (hours == 0L) {
    "${minutes}分"
  } else {
    "${hours}小时${minutes}分"
  }
}

fun Size.toRoundedIntSize(): IntSize {
  return IntSize(
    width = width.roundToInt(),
    height = height.roundToInt(),
  )
}

// Queries the network first and caches the result as pins; on failure falls back to the pinned data.
suspend fun <T> fetchAndCache(
  query: ParseQuery<*>,
  pinName: String,
  timeoutMs: Long,
  queryTask: (ParseQuery<*>) -> Task<T>,
): RepoResult<T> {
  return try {
    // fromNetwork makes the query go to the server rather than to the local pin store.
    val networkTask = queryTask(query.fromNetwork())
    val awaited = taskToResult(await = true, task = awaitTaskTimeout(networkTask, timeoutMs))

    // A terminal failure is returned as is without trying the pin, so only non-terminal failures
    // reach the fallback below.
    if (awaited.success || ResultFactory.isTerminal(awaited)) {
      if (awaited.success) {
        // A single ParseObject is pinned on its own; other non-iterable data is returned without
        // caching.
        when (val data = awaited.data) {
          is ParseObject -> data.pin(pinName)
          is Iterable<*> -> {
            val objects = data.filterIsInstance<ParseObject>()
            // Unpinning first replaces the cached set under pinName, so objects missing from the
            // new result do not linger; elements that are not ParseObjects are not cached.
            ParseObject.unpinAll(pinName)
            ParseObject.pinAll(pinName, objects)
          }
        }
      }
      return awaited
    }

    // Recorded before the fallback so that a successful local read can still report whether the
    // network timed out.
    val isTimeout = ResultFactory.isTimeout(awaited)
    val fallback = queryTask(query.fromPin(pinName))
    val fallbackResult = taskToResult(await = true, task = awaitTaskTimeout(fallback))

    if (fallbackResult.success) {
      // The rebuilt result keeps the local data and code but sets source to "timeOut" or "local",
      // so callers can tell the data came from the pin.
      RepoResult(
        data = fallbackResult.data,
        source = if (isTimeout) "timeOut" else "local",
        code = fallbackResult.code,
        success = fallbackResult.success,
      )
    } else {
      fallbackResult
    }
  } catch (cancellation: CancellationException) {
    // Rethrown so that coroutine cancellation propagates instead of becoming a failure result;
    // other exceptions, including ones from pinning, become RepoResult failures.
    throw cancellation
  } catch (throwable: Exception) {
    ResultFactory.fromException(throwable)
  }
}

  /** The object itself, for call sites written as ParseQueries.instance.xxx(...). */
  val instance: ParseQueries get() = this

  // Names and call forms the callers use for the functions above.
  suspend fun <T> awaitTask(task: Task<T>, timeoutMs: Long = 10000L): Task<T> = awaitTaskTimeout(task, timeoutMs)
  suspend fun <T> await(task: Task<T>): Task<T> = awaitTaskTimeout(task)
  suspend fun <T> awaitTask(queries: ParseQueries, task: Task<T>): Task<T> = awaitTaskTimeout(task)
  suspend fun <T> awaitTaskTimeout(queries: ParseQueries, task: Task<T>): Task<T> = awaitTaskTimeout(task)
  @JvmName("awaitTaskTimeoutOf")
  suspend fun <T> Task<T>.awaitTaskTimeout(timeoutMs: Long = 10000L): Task<T> = awaitTaskTimeout(this, timeoutMs)

  fun <T> toResult(task: Task<T>): RepoResult<T> = taskToResultChecked(task)
  fun <T> toApiResult(task: Task<T>): RepoResult<T> = taskToResultChecked(task)
  fun <T> taskToResultOrThrow(task: Task<T>): RepoResult<T> = taskToResultChecked(task)
  /**
   * Unlike the other forwarders, this one passes await = false, so TaskUtils.observeTask is not
   * called.
   */
  fun <T> taskToResult(queries: ParseQueries, task: Task<T>): RepoResult<T> = taskToResult(false, task)
  fun <T> taskToResultChecked(queries: ParseQueries, task: Task<T>): RepoResult<T> = taskToResultChecked(task)
  @JvmName("taskToResultCheckedOf")
  fun <T> Task<T>.taskToResultChecked(): RepoResult<T> = taskToResultChecked(this)

  @JvmName("removeFirstMatchingIn")
  fun <T> removeFirstMatching(flow: MutableStateFlow<List<T>>, predicate: (T) -> Boolean) = flow.removeFirstMatching(predicate)
  fun <T> removeFirstByPredicate(flow: MutableStateFlow<List<T>>, predicate: (T) -> Boolean) = flow.removeFirstMatching(predicate)
  fun <T> updateWhere(flow: MutableStateFlow<List<T>>, predicate: (T) -> Boolean, transform: (T) -> T) = flow.updateWhere2(predicate, transform)
  fun <T> updateFirstMatching(flow: MutableStateFlow<List<T>>, predicate: (T) -> Boolean, transform: (T) -> T) = flow.updateWhere2(predicate, transform)

  fun padZeros(value: Int, length: Int): String = value.padZero(length)

  /** Loads the saved signed-in user off the main thread, so later getCurrentUser() calls find it in memory. */
  suspend fun ensureInitialized() { withContext(Dispatchers.IO) { ParseUser.getCurrentUser() } }
}
