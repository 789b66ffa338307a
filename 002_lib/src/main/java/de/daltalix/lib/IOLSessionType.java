package de.daltalix.lib;

/**
 * The measurement systems a session can report to. state names the type in logs and file names.
 */
public enum IOLSessionType {
    SZM("szm"),
    OEWA("oewa");

    final String state;

    IOLSessionType(String state) {
        this.state = state;
    }
}
