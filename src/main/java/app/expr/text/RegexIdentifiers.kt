package app.expr.text

/**
 * [replaceIdentifiers] in the call form `ExpressionParser.VARIABLE_PATTERN.replaceIdentifiers(text) { ... }`;
 * the identifiers are found by the tokenizer of [String.replaceIdentifiers].
 */
fun Regex.replaceIdentifiers(text: String, replacer: (String) -> String): String = text.replaceIdentifiers(replacer)
