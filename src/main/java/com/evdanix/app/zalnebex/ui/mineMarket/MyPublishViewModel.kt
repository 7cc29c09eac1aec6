/*
 * Declares an empty view model that keeps publishRepo as a property. The dialog and profit
 * repositories are plain constructor parameters.
 */
package com.evdanix.app.zalnebex.ui.mineMarket

import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.ProfitRepo
import repository.PublishRepo

class MyPublishViewModel(
    private val publishRepo: PublishRepo,
    dialogRepo: DialogRepository,
    profitRepo: ProfitRepo
) : ViewModel() {

}
