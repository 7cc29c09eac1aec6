package app.editor

import app.editor.edit.VariantsDialog

/**
 * The variables dialog under the name its row actions (ActionLambda kind 4, VariableSelectCallback)
 * give it: it holds the variable list and hands each change to the editor's variable callback.
 */
typealias NodeEditState = VariantsDialog
