/*
 * Builds an "advertisement" event whose state is "open" or "close", taken from the chosen enum
 * constant. Each constructor ends in the four-argument one, which fills the fields inherited from
 * IOLEvent. IOLConfig.isEventActive checks these identifier and state strings against the
 * activeEvents configuration.
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLAdvertisementEvent extends IOLEvent {

    static final public String eventIdentifier = "advertisement";

    public enum IOLAdvertisementEventType {
        Open("open"),
        Close("close");

        private final String state;

        IOLAdvertisementEventType(String s) {
            state = s;
        }

        public String getState() {
            return state;
        }
    }

    @Override
    public String getIdentifier() {
        return IOLAdvertisementEvent.eventIdentifier;
    }

    public IOLAdvertisementEvent(IOLAdvertisementEventType _type) {
        this(_type, null, null);
    }

    public IOLAdvertisementEvent(IOLAdvertisementEventType _type, String _category, String _comment) {
        this(_type, _category, _comment, null);
    }

    /**
     * Category, comment and custom params go through IOLEvent's validating setters. Null custom
     * params leave customParams null.
     */
    public IOLAdvertisementEvent(IOLAdvertisementEventType _type, String _category, String _comment, Map<String, String> _customParams) {
        super();
        setIdentifier(getIdentifier());
        setState(_type.getState());
        setComment(_comment);
        setCategory(_category);
        setCustomParams(_customParams);
    }
}
