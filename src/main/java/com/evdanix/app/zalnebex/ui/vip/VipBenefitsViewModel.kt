/*
 * Loads VIP benefits from vipRepo and returns null on failure without showing any dialog or
 * message.
 */
package com.evdanix.app.zalnebex.ui.vip

import androidx.lifecycle.ViewModel
import repository.VersionRepo
import repository.VipRepo

class VipBenefitsViewModel(
    private val vipRepo: VipRepo,
    private val versionRepo: VersionRepo,
) : ViewModel() {

    suspend fun fetchVipBenefits(): VipBenefits? {
        val commRes = vipRepo.loadVipBenefits()
        if (commRes.success) {
            return commRes.data!!
        }
        return null
    }
}
