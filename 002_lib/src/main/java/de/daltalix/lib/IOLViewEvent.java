/*
 * Describes a view event whose identifier is always "view" and whose state is one of two fixed
 * strings. The constructors fill the inherited event fields through setters, and the custom params
 * are optional.
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLViewEvent extends IOLEvent {

    static final public String eventIdentifier = "view";

    public enum IOLViewEventType {
        Appeared("appeared"),
        Refreshed("refreshed");

        private final String state;

        IOLViewEventType(String s) {
            state = s;
        }

        public String getState() {
            return state;
        }
    }

    @Override
    public String getIdentifier() {
        return IOLViewEvent.eventIdentifier;
    }

    public IOLViewEvent(IOLViewEventType _type, String _category, String _comment) {
        // Without custom params, the four-argument constructor receives null for them.
        this(_type, _category, _comment, null);
    }

    public IOLViewEvent(IOLViewEventType _type, String _category, String _comment, Map<String, String> _customParams) {
        super();
        setIdentifier(getIdentifier());
        setState(_type.getState());
        setComment(_comment);
        setCategory(_category);
        setCustomParams(_customParams);
    }
}
