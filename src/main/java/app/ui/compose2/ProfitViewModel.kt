package app.ui.compose2

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.ProfitRepository

class ProfitViewModel(
    private val dialogRepo: DialogController,
    private val profitRepo: ProfitRepository
) : ViewModel() {

    /**
     * Read once at construction; exposes the repository's own state object directly.
     */
    val profitState = profitRepo.profitState
}
