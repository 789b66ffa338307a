/*
 * Single-method listener whose onEvent receives a Kotlin no-argument callback.
 */
package app.callback2;

import kotlin.jvm.functions.Function0;

public interface Listener {
    void onEvent(Function0<kotlin.Unit> callback);
}
