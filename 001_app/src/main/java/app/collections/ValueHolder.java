/*
 * Mutable box holding one object that callers read and replace in place; null is accepted.
 */
package app.collections;

public final class ValueHolder {
    private Object value;

    public ValueHolder(Object value) {
        super();
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
