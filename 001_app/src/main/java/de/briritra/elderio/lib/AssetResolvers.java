package de.briritra.elderio.lib;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.LoadControl;

import kotlin.jvm.functions.Function1;

/**
 * App-wide settings of the player's media elements: the load control that a new player is built
 * with, and an optional resolver that turns a stream url into the media item to play.
 */
public final class AssetResolvers {
    public static final AssetResolvers Instance = new AssetResolvers();

    /** Null lets the media element build its item from the url alone. */
    public static Function1<String, MediaItem> mediaItemResolver;

    /** Null builds sources from the network; set for offline playback (a factory that reads the download cache). */
    public static PlayerValueProvider mediaSourceFactoryProvider;

    /** Serves local files, such as downloaded subtitles, to the player's web content. */
    public static EldeRioAssetLoader assetLoader;

    public static void setMediaSourceFactoryProvider(PlayerValueProvider provider) {
        mediaSourceFactoryProvider = provider;
    }

    public static void setMediaItemMapper(Function1<String, MediaItem> mapper) {
        mediaItemResolver = mapper;
    }

    public static void setAssetLoader(EldeRioAssetLoader loader) {
        assetLoader = loader;
    }

    private LoadControl loadControl;

    private AssetResolvers() {
    }

    public LoadControl getLoadControl() {
        return loadControl;
    }

    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }
}
