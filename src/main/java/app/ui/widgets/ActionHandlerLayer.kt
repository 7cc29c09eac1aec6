package app.ui.widgets

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.publish2.ActionHandler

/**
 * Lets Modifier.graphicsLayer take an [ActionHandler] of kind 10 (the wheel item's scale and tilt),
 * which is typed as a plain (Any?) -> Any? callback: the handler receives the layer scope.
 */
fun Modifier.graphicsLayer(block: ActionHandler): Modifier = graphicsLayer { block(this) }
