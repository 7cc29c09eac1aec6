package app.net.http2;

/**
 * Stateless singleton reached only through its INSTANCE field.
 */
public final class Holder {
    public static final Holder INSTANCE = new Holder();
}
