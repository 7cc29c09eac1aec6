/*
 * Shows a ClickRateViewModel's display rate, current rate and click count. Speed reads these
 * values and passes them to SpeedTestWrapper, which places SpeedTestContent inside a Scaffold with
 * the padding the Scaffold supplies. Updating starts when Speed enters composition, and monitoring
 * stops when it leaves.
 */
package app.ui.others

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

@Composable
fun Speed(vm: ClickRateViewModel = hiltViewModel()) {

    // Keyed on Unit, so updating starts once per entry into composition and recomposition does not
    // restart it.
    LaunchedEffect(Unit) {
        vm.startUpdating()
    }

    DisposableEffect(Unit) {
        onDispose {
            vm.stopMonitoring()
        }
    }

    // These delegated reads make Speed recompose whenever either rate state changes.
    val displayRate by vm.displayRate
    val currentRate by vm.currentRate

    SpeedTestWrapper(
        displayRate,
        currentRate,
        vm.clickCount.intValue,
        onClick = remember(vm) {
            // Built once per view model; each call records a click on it.
            vm::onClick
        }
    )
}

@Composable
fun SpeedTestWrapper(
    displayRate: Float, currentRate: Float, clickCount: Int, onClick: () -> Unit
) {
    // displayRate is shown as speed, and currentRate as averageSpeed.
    Scaffold(topBar = SpeedTestComposables.topBar) { paddingValues ->
        SpeedTestContent(
            onClick = onClick,
            speed = displayRate,
            count = clickCount,
            averageSpeed = currentRate,
            values = paddingValues
        )
    }
}
