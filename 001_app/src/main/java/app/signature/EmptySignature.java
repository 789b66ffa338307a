package app.signature;

import M.e_2;

import java.security.MessageDigest;

/**
 * Singleton signature whose b writes nothing to the digest; equality is identity, which the
 * private constructor keeps to the single INSTANCE.
 */
public final class EmptySignature implements e_2 {
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void b(MessageDigest digest) {
    }

    public String toString() {
        return "EmptySignature";
    }
}
