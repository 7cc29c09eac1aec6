package app.di;

public final class MapBuilderProvider implements dagger.internal.Provider {
    /**
     * Each call returns a new RetainedLifecycleImpl; nothing is cached or shared here.
     */
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
