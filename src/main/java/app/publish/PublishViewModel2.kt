package app.publish

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.PublishRepository
import app.publish2.ScriptRepository
import app.publish2.VipRepo

/**
 * Repositories are public vals so callers reach them through the view model directly.
 */
class PublishViewModel2
    constructor(
        val publishRepo: PublishRepository,
        val scriptRepo: ScriptRepository,
        val dialogRepo: DialogController,
        val vipRepo: VipRepo,
    ) : ViewModel()
