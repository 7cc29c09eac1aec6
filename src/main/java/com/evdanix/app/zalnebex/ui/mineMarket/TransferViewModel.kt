/*
 * Holds Compose state for a transfer form. The entered amount and the target are nullable strings
 * that stay null until set, and a private flag tracks whether a request is running.
 */
package com.evdanix.app.zalnebex.ui.mineMarket

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.ProfitRepo
import repository.UserRepo

class TransferViewModel(
    private val dialogRepo: DialogRepository,
    private val userRepo: UserRepo,
    private val profitRepo: ProfitRepo
) : ViewModel() {
    val amountState = mutableStateOf<String?>(null)
    val targetState = mutableStateOf<String?>(null)
    private var isProcessing = false

}
