/*
 * Fills four Compose states from the invite view model in order. Each suspend call finishes before
 * the next starts, so an exception leaves the later states unchanged.
 */
package ui.vip

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun InviteViewModel.loadStates(
    countState: MutableIntState,
    indexState: MutableIntState,
    labelState: MutableState<String>,
    priceState: MutableState<String?>
) {
    countState.intValue = fetchCommission()
    indexState.intValue = fetchInviteCount()
    labelState.value = fetchInviteCode()
    priceState.value = inviteRepo.checkCanFillInviteCode()
}
