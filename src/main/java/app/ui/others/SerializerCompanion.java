/*
 * Returns the shared AssessDataSerializer instance whenever a serializer is requested.
 */
package app.ui.others;

public final class SerializerCompanion {
    public final de.b serializer() {
        return AssessDataSerializer.INSTANCE;
    }
}
