package app.ui.widgets

/**
 * What the trailing button of [InputFieldText] does: [Clear] empties the field, [Password] masks
 * the text with a show/hide toggle, [VerifyCode] is the verification-code field.
 */
enum class InputFieldType { Clear, Password, VerifyCode }
