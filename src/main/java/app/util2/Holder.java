/*
 * Stateless singleton whose one INSTANCE is created when the class loads.
 */
package app.util2;

public final class Holder {
    public static final Holder INSTANCE = new Holder();
}
