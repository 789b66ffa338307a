/*
 * Lazy holder whose value is fixed at construction, so nothing is ever computed later.
 */
package app.result;

import java.io.Serializable;

/**
 * Lazy holder that is already initialized with {@link #value}.
 */
public final class InitializedValue implements Lazy, Serializable {
    private final Object value;

    public InitializedValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public boolean isInitialized() {
        // Always true, because the value is set in the constructor.
        return true;
    }

    @Override
    public String toString() {
        // String.valueOf renders a null value as "null" rather than throwing.
        return String.valueOf(this.getValue());
    }
}
