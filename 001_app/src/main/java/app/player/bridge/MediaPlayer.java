package app.player.bridge;

/**
 * The playback commands and values that every media element (ExoPlayer, cast) gives the player
 * script; the getters may wait for the element's UI thread.
 */
public interface MediaPlayer {
    double getCurrentPosition() throws InterruptedException;

    double getDuration() throws InterruptedException;

    float getPlaybackSpeed();

    void setPlaybackSpeed(float speed);

    boolean isPlaying();

    String getControllerName();

    void seekTo(double seconds);

    void play();

    void pause();

    void load();

    void dispose();
}
