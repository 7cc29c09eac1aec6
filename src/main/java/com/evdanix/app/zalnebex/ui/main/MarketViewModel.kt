/*
 * Holds four repositories as public properties for callers to use directly, with no state or logic
 * of its own.
 */
package com.evdanix.app.zalnebex.ui.main

import androidx.lifecycle.ViewModel
import repository.DialogRepository
import repository.PublishRepo
import repository.UserInfoRepo
import repository.VipRepo

class MarketViewModel(
    val dialogRepo: DialogRepository,
    val publishRepo: PublishRepo,
    val userInfoRepo: UserInfoRepo,
    val vipRepo: VipRepo
) : ViewModel()
