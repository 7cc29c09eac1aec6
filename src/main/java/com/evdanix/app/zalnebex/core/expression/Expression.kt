package com.evdanix.app.zalnebex.core.expression

/**
 * Old name of the expression parser, still used by the operator factories.
 */
internal typealias Expression = app.expr.parse.ExpressionParser
