/*
 * Builds the invite promotion screen. Promotion remembers four state values, fills them once
 * through PromotionEffect, and passes their current values with two view-model callbacks to
 * PromotionWrapper, which lays out a Scaffold with a top bar and content.
 */
package ui.vip

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.ui.localEntryHost

@Composable
fun Promotion(viewModel: InviteViewModel = hiltViewModel()) {
    val question = remember { mutableIntStateOf(0) }
    val state = remember { mutableIntStateOf(0) }
    val realTitle = remember { mutableStateOf("") }
    val adTitle = remember { mutableStateOf<String?>(null) }

    // 加载数据并写入上述状态
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once per entry into composition. The state holders
        // themselves are passed, not their values, so the effect can write into them.
        PromotionEffect(viewModel, question, state, realTitle, adTitle)
    }

    // The state names don't match the parameters: question feeds amountCents, state feeds
    // inviteeCount, realTitle feeds code, and adTitle feeds fillCode.
    PromotionWrapper(
        amountCents = question.intValue,
        inviteeCount = state.intValue,
        code = realTitle.value,
        fillCode = adTitle.value,
        editCode = viewModel::editInviteCode,
        invite = viewModel::showShare
    )
}

@Composable
fun PromotionWrapper(
    amountCents: Int,
    inviteeCount: Int,
    code: String,
    fillCode: String?,
    editCode: (NavHostController, String) -> Unit,
    invite: (String) -> Unit
) {
    // The navigation controller comes from the localEntryHost composition local and reaches
    // PromotionContent along with the callbacks.
    val navController = localEntryHost.current
    Scaffold(
        topBar = { PromotionTopBar() }
    ) { padding ->
        PromotionContent(padding, navController, invite, code, amountCents, fillCode, editCode, inviteeCount)
    }
}
