/*
 * Builds an "iap" event whose state is "started", "finished" or "cancelled". Constructor chaining
 * supplies nulls for an omitted category, comment and custom params. The final constructor stores
 * identifier and state before the optional, validated fields.
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLIAPEvent extends IOLEvent {

    static final public String eventIdentifier = "iap";

    public enum IOLIAPEventType {
        Started("started"),
        Finished("finished"),
        Cancelled("cancelled");

        private final String state;

        IOLIAPEventType(String s) {
            state = s;
        }

        public String getState() {
            return state;
        }
    }

    @Override
    public String getIdentifier() {
        return IOLIAPEvent.eventIdentifier;
    }

    public IOLIAPEvent(IOLIAPEventType _type) {
        this(_type, null, null);
    }

    public IOLIAPEvent(IOLIAPEventType _type, String _category, String _comment) {
        this(_type, _category, _comment, null);
    }

    /**
     * For example, Finished gives identifier "iap" and state "finished". IOLConfig counts that
     * event as active if activeEvents.iap lists "finished" or "*".
     */
    public IOLIAPEvent(IOLIAPEventType _type, String _category, String _comment, Map<String, String> _customParams) {
        super();
        setIdentifier(getIdentifier());
        setState(_type.getState());
        setComment(_comment);
        setCategory(_category);
        setCustomParams(_customParams);
    }
}
