/*
 * Wraps one value, passed through k_2.e on construction, as a signature. b feeds the value's
 * toString bytes, encoded with e_2.a, into the digest, while equals and hashCode delegate to the
 * value.
 */
package app.signature;

import M.e_2;

import h0.k_2;

import java.security.MessageDigest;

public final class ObjectKey implements e_2 {
    private final Object value;

    public ObjectKey(Object value) {
        this.value = k_2.e(value);
    }

    @Override
    public void b(MessageDigest digest) {
        digest.update(this.value.toString().getBytes(e_2.a));
    }

    /**
     * Two keys over equal values, such as two "42" strings, compare equal even if they are
     * different objects.
     */
    public boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey that = (ObjectKey)other;
            return this.value.equals(that.value);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ObjectKey{object=");
        builder.append(this.value);
        builder.append('}');
        return builder.toString();
    }
}
