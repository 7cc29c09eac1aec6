/*
 * Declares a view model that has no state or methods of its own.
 */
package app.ui.compose

import androidx.lifecycle.ViewModel

class ScriptViewModel : ViewModel()
