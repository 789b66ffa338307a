package app.destinations;

import Ab.i_2;

public interface ScreenStateProvider {
    /**
     * The one accessor implementations must provide to expose screen state.
     */
    i_2 getScreenState();
}
