/*
 * Holds the singleton holder and a provider that creates one RetainedLifecycleImpl on first
 * request and returns it afterwards.
 */
package app.di;

public final class ComponentImpl implements
        dagger.hilt.internal.GeneratedComponent {
    public final ComponentImpl self = this;
    public final LocalScrollState singletons;
    public final dagger.internal.Provider mapBuilderProvider;

    public ComponentImpl(
            LocalScrollState singletons) {
        this.singletons = singletons;
        // DoubleCheck wraps the provider so that only the first get() runs MapBuilderProvider and
        // later calls return that same object.
        mapBuilderProvider = dagger.internal.DoubleCheck.provider(new MapBuilderProvider());
    }
}
