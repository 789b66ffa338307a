package app.callback2;

import bb.a_2;

public interface Listener {
    void onEvent(a_2 callback);
}
