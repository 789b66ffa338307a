/*
 * An event for a change of device orientation. The constructor sets the fixed identifier
 * deviceOrientation and takes the state from the chosen type, whose one value, Changed, has the
 * state "changed".
 */
package de.daltalix.lib;

public class IOLDeviceOrientationEvent extends IOLEvent {

    static final public String eventIdentifier = "deviceOrientation";

    public enum IOLDeviceOrientationEventType {
        Changed("changed");

        private final String state;

        IOLDeviceOrientationEventType(String s) {
            state = s;
        }

        public String getState() {
            return state;
        }
    }

    @Override
    public String getIdentifier() {
        return IOLDeviceOrientationEvent.eventIdentifier;
    }

    public IOLDeviceOrientationEvent(IOLDeviceOrientationEventType _type) {
        super();
        setIdentifier(getIdentifier());
        setState(_type.getState());
    }
}
