package epg.ui;

import events.ActionTarget;
import functions.Func3;

/**
 * This interface has a single abstract method, so callers can supply it as a lambda.
 */
public interface EventListener {
    void onEvent(ActionTarget actionTarget, Func3 callback);
}
