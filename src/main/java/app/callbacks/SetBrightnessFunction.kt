/*
 * Calls notifyBrightnessChanged with animate only when updateBrightness returns true.
 */
package app.callbacks

object SetBrightnessFunction :
    (BrightnessController, Float, Boolean) -> Unit {
    override fun invoke(
        controller: BrightnessController,
        brightness: Float,
        animate: Boolean
    ) {
        if (controller.updateBrightness(brightness)) {
            controller.notifyBrightnessChanged(animate)
        }
    }
}
