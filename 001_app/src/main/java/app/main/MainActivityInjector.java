package app.main;

import de.dradefen.dalletec.ui.main.MainActivity;

public interface MainActivityInjector {
    /**
     * Fills the injected fields of the given activity instance.
     */
    void injectInto(MainActivity activity);
}
