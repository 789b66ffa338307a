package de.briritra.elderio.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.player.bridge.MediaPlayer;
import app.player.bridge.TrackerFactory;
import cast.PlayerControl;
import de.briritra.elderio.lib.model.GenericConfig;
import de.briritra.elderio.lib.model.MediaCollection;
import de.briritra.elderio.lib.model.StreamMedia;
import de.briritra.elderio.lib.model.PlayerConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for the player library's view, whose player script engine is not part of this project.
 * It does what the script would do with the media elements the app registers: on a config with a
 * media collection it shows the element's loading view, creates the element by name ("ExoPlayer")
 * and loads and starts it; the element's events come back through {@link #injectEvent} and go on
 * to the handlers as {@link EldeRioEvent}s. Payloads meant for the script are logged.
 */
public class EldeRioView extends AbstractEldeRio {
    /** Media element factories by name; the element's events come back through the callback. */
    private final Map<String, Function3<EldeRioView, Thread, Function2<String, String, Unit>, MediaPlayer>> mediaElementFactories = new HashMap<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer currentMediaElement;
    private View loadingView;
    private PlayerConfig config;
    private Context activityContext;
    private EldeRioEventHandler2 playerEventHandler;
    private EldeRioContentHandler playerContentCallbackHandler;
    private boolean allowFullscreen = true;
    private boolean fullscreen;
    private boolean playing;
    private boolean lightMode;
    private Object volumeDelegate;
    private boolean remotePlayback;
    private double resumeAt;
    private boolean pip;
    private TrackerFactory trackerFactoryAGF;
    private TrackerFactory trackerFactoryPiano;

    public EldeRioView(Context context) {
        this(context, null, 0, 0);
    }

    public EldeRioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Hands a display-list, menu or playback event to the player script. */
    @Override
    public void sendPayload(String payload) {
        Logger2.INSTANCE.verbose("[EldeRioView]", "payload " + payload, null);
    }

    /** Whether the player shows its overlays in the light palette; the sheet reads it. */
    public boolean getLightMode() {
        return lightMode;
    }

    public void setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
    }

    public Map<String, Function3<EldeRioView, Thread, Function2<String, String, Unit>, MediaPlayer>> getMediaElementFactories() {
        return mediaElementFactories;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    public MediaPlayer getCurrentMediaElement() {
        return currentMediaElement;
    }

    public Context getActivityContext() {
        return activityContext;
    }

    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    public boolean getAllowFullscreen() {
        return allowFullscreen;
    }

    public void setAllowFullscreen(boolean allowFullscreen) {
        this.allowFullscreen = allowFullscreen;
    }

    public EldeRioEventHandler2 getPlayerEventHandler() {
        return playerEventHandler;
    }

    /**
     * A handler of the whole player (the app's player controller) also takes the context and
     * content slots that it implements; null clears the slots the previous handler held.
     */
    public void setPlayerEventHandler(EldeRioEventHandler2 playerEventHandler) {
        EldeRioEventHandler2 previous = this.playerEventHandler;
        this.playerEventHandler = playerEventHandler;
        if (playerEventHandler instanceof EldeRioEventHandler) setPlayerContextHandler((EldeRioEventHandler) playerEventHandler);
        else if (previous != null && getPlayerContextHandler() == previous) setPlayerContextHandler(null);
        if (playerEventHandler instanceof EldeRioContentHandler) playerContentCallbackHandler = (EldeRioContentHandler) playerEventHandler;
        else if (previous != null && playerContentCallbackHandler == previous) playerContentCallbackHandler = null;
    }

    public EldeRioContentHandler getPlayerContentCallbackHandler() {
        return playerContentCallbackHandler;
    }

    public void setPlayerContentCallbackHandler(EldeRioContentHandler handler) {
        this.playerContentCallbackHandler = handler;
    }

    /**
     * Loads a media collection with its config; (null, null) unloads. The first stream's media
     * element is made by the "ExoPlayer" factory, loaded and, if the config says so, started.
     */
    public void setConfig(PlayerConfig config, MediaCollection mediaCollection) {
        this.config = config;
        setMc(mediaCollection);
        if (currentMediaElement instanceof PlayerControl) currentMediaElement.dispose();
        else if (currentMediaElement != null) stopPlayer();
        currentMediaElement = null;
        playing = false;
        if (mediaCollection == null) return;
        dispatch(EldeRioEventType.PLAYER_LOADING, null, null);
        View view = createLoadingView(getContext());
        if (view != loadingView) {
            if (loadingView != null) removeView(loadingView);
            loadingView = view;
            if (view != null) addView(view);
        }
        Function3<EldeRioView, Thread, Function2<String, String, Unit>, MediaPlayer> factory = mediaElementFactories.get(remotePlayback ? "Cast" : "ExoPlayer");
        if (factory == null) return;
        currentMediaElement = factory.invoke(this, Thread.currentThread(), (name, value) -> {
            injectEvent(name, value);
            return Unit.INSTANCE;
        });
        if (currentMediaElement == null) return;
        if (currentMediaElement instanceof PlayerControl) {
            // A cast device takes the stream by its address and starts where this device was.
            StreamMedia media = mediaCollection.getStreams()[0].getMedia()[0];
            ((PlayerControl) currentMediaElement).setMediaItem(media.getUrl(), media.getMimeType(), mediaCollection.getMeta().getTitle(), resumeAt, false, media);
        } else {
            currentMediaElement.load();
        }
        dispatch(EldeRioEventType.SETUP_VIEW_COMPLETE, null, null);
        GenericConfig generic = config != null ? config.getGeneric() : null;
        // The playhead starts where the app asks (e.g. a saved position), else at the clip's start.
        Double start = generic == null ? null : generic.getVodInitialPlayheadSeconds() != null ? generic.getVodInitialPlayheadSeconds() : generic.getVodStartSeconds();
        if (start != null && !(currentMediaElement instanceof PlayerControl && resumeAt > 0)) seekTo(start);
        resumeAt = 0;
        if (generic == null || !Boolean.FALSE.equals(generic.isAutoplay())) play();
    }

    public PlayerConfig getPc() { return config; }

    public void setMediaCollection(MediaCollection mediaCollection) {
        setConfig(config, mediaCollection);
    }

    public boolean isConfigured() {
        return getMc() != null;
    }

    @Override
    public void play() {
        super.play();
        if (currentMediaElement != null) currentMediaElement.play();
    }

    @Override
    public void pause() {
        super.pause();
        if (currentMediaElement != null) currentMediaElement.pause();
    }

    @Override
    public void stop() {
        super.stop();
        suspendPlayback();
    }

    @Override
    public void seekTo(double seconds) {
        super.seekTo(seconds);
        if (currentMediaElement != null) currentMediaElement.seekTo(seconds);
    }

    @Override
    public double getCurrentTime() {
        try {
            return currentMediaElement != null ? currentMediaElement.getCurrentPosition() : super.getCurrentTime();
        } catch (InterruptedException e) {
            return super.getCurrentTime();
        }
    }

    public double getDuration() {
        try {
            return currentMediaElement != null ? currentMediaElement.getDuration() : 0.0;
        } catch (InterruptedException e) {
            return 0.0;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Whether the media collection's first stream has sound only. */
    public boolean isAudioOnly() {
        MediaCollection mc = getMc();
        return mc != null && mc.getStreams().length > 0 && Boolean.TRUE.equals(mc.getStreams()[0].isAudioOnly());
    }

    /** A volume change that a media element reports, e.g. from a cast device, in percent. */
    public void requestVolume(float volume, Object source) {
        volumeDelegate = source;
        sendPayload("{type: 'Player.setVolume', volume: " + volume + "}");
    }

    public void removeVolumeDelegate(Object delegate) {
        if (volumeDelegate == delegate) volumeDelegate = null;
    }

    /**
     * Playback moved to a cast device (or back, with false): local playback pauses and the handlers
     * get the "Player.REMOTE_PLAYBACK_CHANGED" extension event with the device's name.
     */
    public void setRemotePlayback(boolean remote, String deviceName) {
        double position = getCurrentTime();
        remotePlayback = remote;
        // Playback moves to the element of the new side, at the position it had reached.
        if (getMc() != null && mediaElementFactories.containsKey(remote ? "Cast" : "ExoPlayer")) {
            resumeAt = position;
            setConfig(config, getMc());
            if (!remote) seekTo(position);
        } else if (remote && currentMediaElement != null) {
            currentMediaElement.pause();
        }
        String device = deviceName == null ? "null" : "{\"deviceName\": " + org.json.JSONObject.quote(deviceName) + "}";
        dispatch(EldeRioEventType.EXTENSION_EVENT, "Player.REMOTE_PLAYBACK_CHANGED", "{\"isRemote\": " + remote + ", \"device\": " + device + "}");
    }

    public boolean isRemotePlayback() {
        return remotePlayback;
    }

    public boolean isCasting() {
        return remotePlayback;
    }

    public boolean isCastingNow() {
        return remotePlayback;
    }

    public void start() {
        resetPlaybackLayer();
    }

    /** Stops the media element and keeps the config, so {@link #start} can resume. */
    public void suspendPlayback() {
        stopPlayer();
        playing = false;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        if (!allowFullscreen || this.fullscreen == fullscreen) return;
        this.fullscreen = fullscreen;
        dispatch(EldeRioEventType.TOGGLE_FULLSCREEN, null, null);
        EldeRioEventHandler handler = getPlayerContextHandler();
        if (handler != null) handler.onFullscreenChange(fullscreen);
    }

    /** Releases the player for good. */
    public void destroy() {
        setConfig(null, null);
        destroyPlatformResources();
        playerEventHandler = null;
        playerContentCallbackHandler = null;
        setPlayerContextHandler(null);
        activityContext = null;
    }

    public void setForegroundService(Object service) {
        Logger2.INSTANCE.verbose("[EldeRioView]", "foreground service " + service, null);
    }

    /** The media element's events, by their labels ("'play'", "'pause'", ...). */
    public void injectEvent(String eventName, String value) {
        String name = eventName.replace("'", "");
        if (name.equals("play")) {
            playing = true;
            dispatch(EldeRioEventType.PLAY_STREAM, name, value);
        } else if (name.equals("pause") || name.equals("ended")) {
            playing = false;
            dispatch(EldeRioEventType.PAUSE_STREAM, name, value);
            if (name.equals("ended")) {
                PlaybackListener listener = getPlayerContextHandler() != null ? getPlayerContextHandler().getPlaybackListener() : null;
                if (listener != null) listener.onPlaybackEvent(PlaybackEndReason.CLIP_ENDED, true);
            }
        } else if (name.equals("error")) {
            playing = false;
            dispatch(EldeRioEventType.STREAM_ERROR, name, value);
            // A playback error that the media element could not recover from ends the clip.
            if (getPlayerContextHandler() != null) getPlayerContextHandler().onError(new EldeRioError(value, "playback error", true));
        }
    }

    /** The trackers of the player's measurement (AGF and Piano); its script reports to them. */
    public void setTrackerFactoryAGF(TrackerFactory factory) {
        trackerFactoryAGF = factory;
    }

    public void setTrackerFactoryPiano(TrackerFactory factory) {
        trackerFactoryPiano = factory;
    }

    public TrackerFactory getTrackerFactoryAGF() {
        return trackerFactoryAGF;
    }

    public TrackerFactory getTrackerFactoryPiano() {
        return trackerFactoryPiano;
    }

    /** Picture-in-picture hides the player's own controls. */
    public void setIsPip(boolean pip) {
        this.pip = pip;
        setForceUIHidden(pip);
    }

    public boolean isPip() {
        return pip;
    }

    public void setForceUIHidden(boolean hidden) {
        sendPayload("{type: 'Player.setForceUIHidden', hidden: " + hidden + "}");
    }

    public void setButtonVisible(String id, boolean visible) {
        sendPayload("{type: 'Player.setButtonVisible', id: " + org.json.JSONObject.quote(id) + ", visible: " + visible + "}");
    }

    public void showLoading() {
        dispatch(EldeRioEventType.PLAYER_LOADING, null, null);
    }

    /** Whether the loaded collection is a live stream (it has a live config). */
    public boolean isLiveStreamShown() {
        return getMc() != null && getMc().getLive() != null;
    }

    /** Back is taken by the player only while it shows its own overlay; the stand-in has none. */
    public boolean handleBackPressed() {
        return false;
    }

    /** An action for the player's content, e.g. a teaser picked outside the player. */
    public void sendAction(ExternalEldeRioEvent action) {
        onEvent(action);
    }

    /** Unloads the media and drops the config, like a fresh player. */
    public void reset() {
        setConfig(null, null);
    }

    /** Rebuilds the media element's view, e.g. after a reset or a surface loss. */
    public void refresh() {
        resetPlaybackLayer();
    }

    /** The cast picker shows while a cast device can take the media (a "Cast" element is registered). */
    public boolean canShowCastPicker() {
        return mediaElementFactories.containsKey("Cast");
    }

    private void dispatch(EldeRioEventType type, String typeString, String payload) {
        EldeRioEvent event = new EldeRioEvent(type, typeString, payload);
        onPlayerEvent(event);
        if (playerEventHandler != null) playerEventHandler.onEvent(event);
    }

    /** Hooks of the media element host. */
    public void onPlayerEvent(EldeRioEvent event) {
    }

    public View createLoadingView(Context context) {
        return null;
    }

    public boolean shouldRecreateViews() {
        return false;
    }

    public void resetPlaybackLayer() {
    }

    public void stopPlayer() {
    }

    public void destroyPlatformResources() {
    }
}
