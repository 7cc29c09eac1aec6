package vote

/**
 * The scope the detail screen's like and favourite clicks run their suspending votes in, by the
 * name the detail body imports.
 */
typealias VoteHandler = kotlinx.coroutines.CoroutineScope
