package app.variable

/** A component variable (key, type, initial value); the editor's callbacks call it Variable. */
typealias Variable = app.expression.eval.VariantConfig
