/*
 * Declares a ViewModel with no members of its own, built from a DialogRepository and a ProfitRepo.
 */
package com.evdanix.app.zalnebex.ui.market

import androidx.lifecycle.ViewModel
import repository.DialogRepository
import repository.ProfitRepo

class MyIncomeViewModel(
    dialogRepo: DialogRepository,
    private val profitRepo: ProfitRepo
) : ViewModel()
