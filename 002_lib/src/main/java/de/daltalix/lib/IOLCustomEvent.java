/*
 * Builds a "custom" event whose state is any string the caller supplies, rather than a value from
 * a fixed enum.
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLCustomEvent extends IOLEvent {

    static final public String eventIdentifier = "custom";

    @Override
    public String getIdentifier() {
        return IOLCustomEvent.eventIdentifier;
    }

    public IOLCustomEvent(String state) {
        this(state, null, null);
    }

    public IOLCustomEvent(String state, String _category, String _comment) {
        this(state, _category, _comment, null);
    }

    public IOLCustomEvent(final String _state, final String _category, final String _comment, final Map<String, String> _customParams) {
        super();
        setIdentifier(getIdentifier());
        // Unlike the enum-based events, the free-form state goes through ArgumentValidator in
        // LENGTH mode before it is stored.
        setState(ArgumentValidator.validateArgument(_state, "state", ArgumentValidator.ValidationMode.LENGTH));
        setComment(_comment);
        setCategory(_category);
        setCustomParams(_customParams);
    }
}
