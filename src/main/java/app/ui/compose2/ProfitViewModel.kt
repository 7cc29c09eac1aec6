package app.ui.compose2

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.ProfitRepository
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Transfer

class ProfitViewModel(
    private val dialogRepo: DialogController,
    private val profitRepo: ProfitRepository
) : ViewModel() {

    /**
     * Read once at construction; exposes the repository's own state object directly.
     */
    val profitState = profitRepo.profitState

    /** The withdrawal records, page by page (the Extract screen). */
    val transferPager = TransferPager(profitRepo.transferRecordsCache)

    /** Loads the next page of withdrawal records. */
    suspend fun fetchNextExtracts() = profitRepo.transferRecordsCache.loadPage()

    /** Shows why a withdrawal failed. */
    fun failDialog(reason: String) = dialogRepo.showDialog("转账失败", reason, cancel = null)
}

/** The paged withdrawal records under the name the Extract screen reads. */
class TransferPager(val queryPage: PagedLoader<Transfer>)
