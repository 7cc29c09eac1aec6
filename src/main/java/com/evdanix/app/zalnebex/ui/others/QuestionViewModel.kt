package com.evdanix.app.zalnebex.ui.others

import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.VipRepo

class QuestionViewModel(
    private val dialogRepo: DialogRepository,
    private val vipRepo: VipRepo
) : ViewModel() {

}
