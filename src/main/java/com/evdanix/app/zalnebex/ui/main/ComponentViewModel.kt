/*
 * Declares an empty view model with no state or logic of its own.
 */
package com.evdanix.app.zalnebex.ui.main

import androidx.lifecycle.ViewModel

class ComponentViewModel : ViewModel()
