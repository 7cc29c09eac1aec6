/*
 * Callback contract for media playback: start and stop notifications plus a volume setter that
 * takes a float.
 */
package app.media;

public interface PlaybackControl {
    void onStart();

    void onStop();

    void setVolume(float volume);
}
