package signin.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.q_2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * Reads the Google Sign-In account cached in shared preferences.
 */
public class GoogleSignInCache {

    private static final Lock s_instanceLock = new ReentrantLock();
    @Nullable private static GoogleSignInCache s_instance = null;

    private final Lock mPrefsLock = new ReentrantLock();
    private final SharedPreferences mPrefs;

    @NonNull
    public static GoogleSignInCache getInstance(@NonNull Context context) {
        q_2.l(context);

        // The lock stops two concurrent first calls from each creating an instance.
        s_instanceLock.lock();

        try {
            if (s_instance == null) {
                // The application context is kept so the singleton holds no Activity; contexts
                // passed on later calls are ignored.
                s_instance = new GoogleSignInCache(context.getApplicationContext());
            }

            return s_instance;
        } finally {
            s_instanceLock.unlock();
        }
    }

    GoogleSignInCache(@NonNull Context context) {
        // Reads only find data written under this same preferences file name.
        mPrefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    @NonNull
    private static final String keyFor(@NonNull String rootKey, @NonNull String uniqueUserId) {
        return rootKey + ":" + uniqueUserId;
    }

    /**
     * Gets locally cached Google Sign-In account information.
     *
     * @return the Google Sign-In account info, or null if a user
     * is not signed in or there's no cache hit.
     */
    @Nullable
    public GoogleSignInAccount getSavedAccount() {
        String uniqueUserId = readString("defaultGoogleSignInAccount");

        // Null and "" both count as no signed-in user.
        if (TextUtils.isEmpty(uniqueUserId)) {
            // No default account is stored, so no user has signed in.
            return null;
        }

        String rawJsonData = readString(keyFor("googleSignInAccount", uniqueUserId));

        // A missing entry and a JSONException from the call both yield null.
        if (rawJsonData != null) {
            try {
                return GoogleSignInAccount.w(rawJsonData);
            } catch (JSONException e) {
                return null;
            }
        }

        return null;
    }

    @Nullable
    protected final String readString(@NonNull String key) {
        mPrefsLock.lock();
        try {
            // Returns null when the key is absent.
            return mPrefs.getString(key, null);
        } finally {
            mPrefsLock.unlock();
        }
    }
}
