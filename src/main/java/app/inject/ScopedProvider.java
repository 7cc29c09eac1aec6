/*
 * Turns a Provider into one whose factory runs once, after which get serves the stored result. get
 * reads the volatile value without locking and only locks while it still holds the UNINITIALIZED
 * sentinel, re-checking under the lock before calling the factory.
 */
package app.inject;

/**
 * Caches the first value returned by the wrapped provider.
 */
public final class ScopedProvider implements Provider {
    /**
     * Sentinel compared by identity, so a factory that returns null still has that null cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider factory;
    public volatile Object value;

    public static Provider wrap(Provider provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.value = UNINITIALIZED;
        scopedProvider.factory = provider;
        return scopedProvider;
    }

    @Override // app.inject.Provider
    public final Object get() {
        Object local = this.value;
        Object obj = UNINITIALIZED;
        if (local == obj) {
            synchronized (this) {
                local = this.value;
                if (local == obj) {
                    local = this.factory.get();
                    Object unsafeInstance = this.value;
                    // The monitor is reentrant, so a factory that calls get again on this thread
                    // may store a value first; the same instance is accepted, a different one
                    // throws.
                    if (unsafeInstance != obj && unsafeInstance != local) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + unsafeInstance + " & " + local + ". This is likely due to a circular dependency.");
                    }
                    this.value = local;
                    this.factory = null;
                }
            }
            return local;
        }
        return local;
    }
}
