/*
 * Builds a phone-binding screen. PhoneLink reads state and callbacks from a Hilt-provided
 * BindPhoneViewModel and hands them to PhoneLinkWrapper, which puts PhoneLinkContent inside a
 * scaffold with a back button. The typed verification code lives in the wrapper, while the phone
 * number, the countdown and code sending stay in the view model. PhoneLink also leaves the screen
 * once the user record carries a telephone.
 */
package app.ui.others

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.callbacks.TaskDispatcher
import app.ui.localEntryHost

@Composable
fun PhoneLink(viewModel: BindPhoneViewModel = hiltViewModel()) {
    val countDown by viewModel.verifyCodeTimer.countDown.collectAsState()
    PhoneLinkWrapper(countDown, viewModel.phone.value, remember(viewModel) {
        viewModel::onValueChange
    }, remember(viewModel) { viewModel::phoneLink }, remember<suspend () -> Unit>(viewModel) {
        { viewModel.sendVerifyCode() }
    }, remember(viewModel) {
        viewModel::startCountDown
    })

    // Once the user has a telephone number, the screen leaves itself. This check runs on each
    // change of that state, not on each recomposition.
    val user by viewModel.userFlow.collectAsState()
    val entryHost = localEntryHost.current
    val hasTelephone = user?.telephone != null
    LaunchedEffect(hasTelephone) {
        if (hasTelephone) entryHost?.navigateUp()
    }
}

@Composable
fun PhoneLinkWrapper(
    countDown: Int,
    phoneNumber: String,
    onValueChange: (String) -> Unit,
    onLoginClick: (String) -> Unit,
    sendVerifyCode: suspend () -> Unit,
    startCountDown: () -> Unit
) {
    // Held with remember, so the typed code survives recomposition but resets when this composable
    // leaves the composition.
    val verifyCode = remember { mutableStateOf("") }
    Scaffold(topBar = {
        val navController = localEntryHost.current
        IconButton(onClick = {
            navController?.navigateUp()
        }) {
            Icon(imageVector = Icons.Default.ArrowBackIosNew,
                modifier = Modifier.padding(16.dp),
                contentDescription = "Back button",
                tint = MaterialTheme.colorScheme.primary)
        }
    }) {
        // it is the scaffold's content padding. It is shared with descendants through
        // ScaffoldLocalProvider and also passed directly to the content.
        CompositionLocalProvider(ScaffoldLocalProvider provides it) {
            PhoneLinkContent(phoneNumber, onValueChange,
                sendVerifyCode, countDown, startCountDown,
                onLoginClick, verifyCode)(it)
        }
    }
}
