/*
 * ViewModel that keeps only profitRepo; the dialog controller is just a constructor parameter.
 */
package app.publish

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.ProfitRepository

class ProfitViewModel(dialogRepo: DialogController, val profitRepo: ProfitRepository) : ViewModel() {
}
