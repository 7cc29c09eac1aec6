/*
 * Adapts a Kotlin Function1 returning Boolean to a java.util.function.Predicate.
 */
package app.publish2;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate<T> implements Predicate<T> {

    public final int kind;
    public final Function1<T, Boolean> function;

    public FunctionPredicate(Function1<T, Boolean> function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(T t) {
        // A null Boolean from the function throws NullPointerException when unboxed here.
        return this.function.invoke(t);
    }

}
