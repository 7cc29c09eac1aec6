/*
 * Syncs the owner's cache: type 0 calls syncAllCache through ResultFactory.runAfterDelay(0L), and
 * any other type reruns a type-0 task for each value of a MappingFlow over the owner's user flow.
 */
package app.publish2

import app.flow.mapping.MappingFlow
import kotlinx.coroutines.flow.collectLatest
import result.ResultFactory

class DelayedTask(private val owner: FolderRepository, private val type: Int) {
    suspend operator fun invoke() {
        when (type) {
            0 -> {
                ResultFactory.runAfterDelay(0L) { owner.syncAllCache() }
            }
            else -> {
                // 每次收到新值时取消上一次任务并重新执行
                MappingFlow(owner.userRepo.userFlow, 4).collectLatest { DelayedTask(owner, 0)() }
            }
        }
    }
}
