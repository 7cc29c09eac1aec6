/*
 * Comparison predicate for offline query matching. decide checks an actual value against an
 * expected one using one of six rules picked by the variant.
 */
package com.parse;

public final class v implements OfflineQueryLogic.Decider {

    public final int a;

    public v(int variant) {
        this.a = variant;
    }

    @Override
    public boolean decide(Object actual, Object expected) {
        switch (a) {
            case 0:
                return OfflineQueryLogic.c(actual, expected);
            case 1:
                return OfflineQueryLogic.d(actual, expected);
            case 2:
                return OfflineQueryLogic.b(actual, expected);
            case 3:
                // This is plain equality, so a null actual value throws NullPointerException
                // instead of returning false.
                return actual.equals(expected);
            case 4:
                return OfflineQueryLogic.i(actual, expected);
            default:
                return OfflineQueryLogic.k(actual, expected);
        }
    }
}
