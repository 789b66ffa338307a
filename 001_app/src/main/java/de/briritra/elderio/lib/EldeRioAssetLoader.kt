package de.briritra.elderio.lib

import androidx.webkit.WebViewAssetLoader

/** Serves local files (downloaded subtitles) to web content under the given path prefixes, one handler each. */
class EldeRioAssetLoader(handlers: Map<String, WebViewAssetLoader.PathHandler>) {
    val loader: WebViewAssetLoader = WebViewAssetLoader.Builder()
        .apply { handlers.forEach { (path, handler) -> addPathHandler(path, handler) } }
        .build()
}
