/*
 * Singleton that exposes one fixed size, 88, as a plain float through getDefaultSize; the private
 * constructor keeps INSTANCE the only instance.
 */
package de.briritra.elderio.lib;

import androidx.compose.ui.unit.Dp;

public final class PlayerDimens {
    public static final PlayerDimens INSTANCE = new PlayerDimens();

    private static final float defaultSize = 88f;

    private PlayerDimens() {
    }

    public final float getDefaultSize() {
        return defaultSize;
    }
}
