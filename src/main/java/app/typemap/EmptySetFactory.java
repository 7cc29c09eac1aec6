package app.typemap;

import ia.EmptyList;

import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, so the shared INSTANCE serves every caller.
 */
public final class EmptySetFactory implements Function0 {
    public static final EmptySetFactory INSTANCE = new EmptySetFactory();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reading the field makes sure AssignExecutor is initialised first.
        Set ignored = AssignExecutor.emptySet;
        // Returns the shared empty list on every call, not a new object.
        return EmptyList.INSTANCE;
    }
}
