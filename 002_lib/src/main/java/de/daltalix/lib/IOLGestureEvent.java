/*
 * Builds a "gesture" event; the only state offered is "shake". Shorter constructors pass null for
 * category, comment and params. The four-argument constructor sets identifier and state, then the
 * validated optional fields.
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLGestureEvent extends IOLEvent {

    static final public String eventIdentifier = "gesture";

    public enum IOLGestureEventType {
        Shake("shake");

        private final String state;

        IOLGestureEventType(String s) {
            state = s;
        }

        public String getState() {
            return state;
        }
    }

    @Override
    public String getIdentifier() {
        return IOLGestureEvent.eventIdentifier;
    }

    public IOLGestureEvent(IOLGestureEventType _type) {
        this(_type, null, null);
    }

    public IOLGestureEvent(IOLGestureEventType _type, String _category, String _comment) {
        this(_type, _category, _comment, null);
    }

    /**
     * Optional values run through IOLEvent's setters, so category is validated in
     * ALPHANUMERIC_LENGTH mode and comment in DEFAULT mode.
     */
    public IOLGestureEvent(IOLGestureEventType _type, String _category, String _comment, Map<String, String> _customParams) {
        super();
        setIdentifier(getIdentifier());
        setState(_type.getState());
        setComment(_comment);
        setCategory(_category);
        setCustomParams(_customParams);
    }
}
