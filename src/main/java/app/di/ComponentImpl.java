package app.di;

public final class ComponentImpl implements
        ca.a_2,
        ca.f_2,
        fa.a_2 {
    public final ComponentImpl self = this;
    public final LocalScrollState singletons;
    public final ga.c mapBuilderProvider;

    public ComponentImpl(
            LocalScrollState singletons) {
        this.singletons = singletons;
        // Built once per component, so every read returns the same provider object.
        mapBuilderProvider = ga.a_2.a(new MapBuilderProvider());
    }
}
