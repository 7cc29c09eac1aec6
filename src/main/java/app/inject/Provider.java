/*
 * Declares the single get method that supplies an object on demand.
 */
package app.inject;

public interface Provider {
    Object get();
}
