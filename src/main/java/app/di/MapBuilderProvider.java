package app.di;

public final class MapBuilderProvider implements ga.c {
    /**
     * Each call returns a new ba.i; nothing is cached or shared here.
     */
    @Override
    public final Object get() {
        return new ba.i();
    }
}
