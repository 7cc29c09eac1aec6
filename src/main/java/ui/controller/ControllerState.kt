package ui.controller

import androidx.compose.ui.unit.Dp
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal

/**
 * Data class, so states with equal fields compare equal and copy() derives updated states.
 */
data class ControllerState(
    val x: Int,
    val y: Int,
    val screenWidth: Int,
    val screenHeight: Int,
    val direction: Int,
    val alpha: Float,
    val iconSize: Dp,
    val iconMarginSize: Dp,
    val isRunning: Boolean,
    val isPaused: Boolean,
    val controllerItem: ControllerItemsLocal
)
