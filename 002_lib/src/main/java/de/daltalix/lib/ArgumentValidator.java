package de.daltalix.lib;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the values callers put into events. DEFAULT passes a value as it is; LENGTH cuts it to
 * MAX_LENGTH characters; ALPHANUMERIC_LENGTH also drops it (null) when it holds other characters
 * than letters, digits and the separators / _ - .
 */
final class ArgumentValidator {

    enum ValidationMode {
        DEFAULT, LENGTH, ALPHANUMERIC_LENGTH
    }

    static final int MAX_LENGTH = 255;

    static String validateArgument(String value, String name, ValidationMode mode) {
        if (value == null || mode == ValidationMode.DEFAULT) {
            return value;
        }
        if (mode == ValidationMode.ALPHANUMERIC_LENGTH && !value.matches("[A-Za-z0-9/_.-]*")) {
            DaltaLixLog.warn("Argument " + name + " holds characters that are not allowed and is dropped: " + value);
            return null;
        }
        if (value.length() > MAX_LENGTH) {
            DaltaLixLog.warn("Argument " + name + " is longer than " + MAX_LENGTH + " characters and is cut.");
            return value.substring(0, MAX_LENGTH);
        }
        return value;
    }

    /**
     * Validates keys and values; an entry whose key or value is dropped is left out.
     */
    static Map<String, String> validateMap(Map<String, String> map, String name, ValidationMode mode) {
        Map<String, String> validated = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = validateArgument(entry.getKey(), name + " key", mode);
            String value = validateArgument(entry.getValue(), name + "[" + key + "]", mode);
            if (key != null && value != null) {
                validated.put(key, value);
            }
        }
        return validated;
    }
}
