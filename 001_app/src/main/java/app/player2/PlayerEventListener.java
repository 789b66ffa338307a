package app.player2;

import androidx.media3.common.Player;

/**
 * Listener for Media3 player events; extends {@link Player.Listener}.
 */
public interface PlayerEventListener extends Player.Listener {
}
