/*
 * Exposes profitRepo's profit flow unchanged, so the screen can collect it directly.
 */
package com.evdanix.app.zalnebex.ui.mineMarket

import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.ProfitRepo

class ExtractViewModel(
    private val dialogRepo: DialogRepository,
    private val profitRepo: ProfitRepo
) : ViewModel() {
    val profitFlow = profitRepo.profitFlow
}
