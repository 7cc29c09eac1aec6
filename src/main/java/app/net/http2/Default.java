/*
 * Stateless singleton; its one shared INSTANCE is created when the class loads.
 */
package app.net.http2;

public final class Default {
    public static final Default INSTANCE = new Default();
}
