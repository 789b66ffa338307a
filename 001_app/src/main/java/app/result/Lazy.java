package app.result;

/**
 * Holder of a value that may be initialized lazily.
 */
public interface Lazy {
    /**
     * Returns the held value.
     */
    Object getValue();


    /**
     * Whether the value has been initialized.
     */
    boolean isInitialized();
}
