/*
 * Declares an empty view model with no parameters, state or logic.
 */
package com.evdanix.app.zalnebex.services.ui.shortcut

import androidx.lifecycle.ViewModel

class ShortCutViewModel(

) : ViewModel()
