package app.ui.compose

/** The Script tab's view model, under the name ScriptActionHandler and the merged lambdas use. */
typealias ScriptDetailViewModel = ScriptManageViewModel
