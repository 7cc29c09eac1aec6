/*
 * Declares a ViewModel with no body that keeps the publish, script, dialog and VIP repositories
 * from its constructor as private properties.
 */
package com.evdanix.app.zalnebex.ui.market

import androidx.lifecycle.ViewModel
import repository.DialogRepository
import repository.PublishRepo
import repository.ScriptRepo
import repository.VipRepo

class PublishDetailViewModel(
    private val publishRepo: PublishRepo,
    private val scriptRepo: ScriptRepo,
    private val dialogRepo: DialogRepository,
    private val vipRepo: VipRepo
) : ViewModel()
