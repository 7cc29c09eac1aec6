/*
 * Hides the given bottom sheet, suspending until the hide finishes.
 */
package app.publish

import androidx.compose.material3.SheetState

class SheetHideLambda(
    private val sheetState: SheetState,
    private val caseId: Int
) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
