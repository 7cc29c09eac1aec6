package app.expr;

import app.expr.parse.BinaryOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

public final class NotExpr extends BinaryOperator {

    @Override
    public ExpressionValue build() {
        // Only the right side is read. If it has no boolean form, a non-blank operand counts as
        // true, so it gives false and a blank one gives true.
        Boolean operand = ResultConverters.toBoolean(getRight());
        Boolean result = (operand != null) ? !operand : getRight().isBlank;

        return new ExpressionValue(expression, "", result);
    }

    public NotExpr(ExpressionParser expression, String matchedString, int start) {
        super(expression, matchedString, start);
    }

}
