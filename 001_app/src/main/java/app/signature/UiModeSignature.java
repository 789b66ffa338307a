/*
 * Combines the signature from AppVersionSignature with the configuration's night-mode bits, so two
 * instances differ when either the version or the day/night mode differs.
 */
package app.signature;

import M.e_2;

import android.content.Context;

import h0.l_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements e_2 {
    private final int uiMode;
    private final e_2 signature;

    private UiModeSignature(int uiMode, e_2 signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    public static e_2 create(Context context) {
        e_2 versionSignature = AppVersionSignature.obtain(context);
        // keep only the night-mode bits of the configuration
        int nightMode = context.getResources().getConfiguration().uiMode & 48;
        return new UiModeSignature(nightMode, versionSignature);
    }

    @Override
    public void b(MessageDigest digest) {
        // Order is fixed: the wrapped signature's bytes go first, then the mode as four big-endian
        // bytes; for example, UI_MODE_NIGHT_YES (32) adds 00 00 00 20.
        this.signature.b(digest);
        digest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }

    public boolean equals(Object other) {
        if (other instanceof UiModeSignature) {
            UiModeSignature that = (UiModeSignature)other;
            return this.uiMode == that.uiMode && this.signature.equals(that.signature);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return l_2.o(this.signature, this.uiMode);
    }
}
