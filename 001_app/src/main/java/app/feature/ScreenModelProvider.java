/*
 * Implementers hand out their ExoMediaElement through getScreenModel.
 */
package app.feature;

import app.player2.ExoMediaElement;

public interface ScreenModelProvider {
    ExoMediaElement getScreenModel();
}
