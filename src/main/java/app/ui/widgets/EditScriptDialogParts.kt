package app.ui.widgets

import app.publish2.ComponentRepository

/**
 * Whether the script dialog saves without the loading dialog. It always shows it, so the user
 * sees the save running.
 */
internal val EditScriptDialog.hideLoading: Boolean get() = false

/** The saved script goes back to the caller as the dialog's result. */
internal val EditScriptDialog.onSaved: ((Any?) -> Unit)? get() = onDismiss

/**
 * The components the repository keeps in memory that a script's main component can be among: the
 * favourites (system components belong to nobody's script).
 */
internal val ComponentRepository.components get() = favComponents
