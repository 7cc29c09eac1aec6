package app.main

import androidx.compose.runtime.Composable
import app.ui.Entry
import app.ui.MainViewModel

/** The app's whole screen ([Entry]); with no view model given, Entry takes the activity's. */
@Composable
fun AppContent(viewModel: MainViewModel?) {
    if (viewModel == null) Entry() else Entry(viewModel)
}
