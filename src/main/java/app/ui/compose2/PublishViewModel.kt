package app.ui.compose2

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.ProfitRepository
import app.publish2.PublishRepository

/**
 * Only publishRepo is kept (public, MyPublish reads it); the other two parameters are not stored as properties.
 */
class PublishViewModel(
    val publishRepo: PublishRepository,
    dialogRepo: DialogController,
    profitRepo: ProfitRepository
) : ViewModel()
