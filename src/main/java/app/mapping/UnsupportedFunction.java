/*
 * Callback that can never complete: invoke throws null, which the JVM raises as a
 * NullPointerException.
 */
package app.mapping;

import kotlin.jvm.functions.Function0;

public final class UnsupportedFunction implements Function0 {
    @Override
    public final Object invoke() {
        throw null;
    }
}
