package app.auth2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlinx.coroutines.flow.Flow;

/** The signed-in session of the current profile (tokens, user id, age level); see AuthSessionStore. */
public interface AuthProvider {
    Flow<AuthSessionRef> getSessionStream();

    Observable<Boolean> getLoginStream();

    PublishSubject<Boolean> getLevelSubject();

    AuthSessionRef getSession();

    String getUserId();

    String getAccessToken();

    Integer getLevel();

    boolean isVerified();

    /** True while the session's profile is a child's (level under 16). */
    boolean isChildProfileActive();

    long getExpiresAt();

    String getIdToken();

    String getRefreshToken();

    boolean isLoggedIn();

    String getRefreshUrl();

    void saveSession(String accessToken, String refreshToken, String idToken, String refreshUrl, String userId, long expiresIn);

    void clear();

    void clearSessionData();

    /** The colour theme key of the signed-in profile ({@code theme} claim of its access token), as it changes. */
    Flow<String> themeKeyFlow();

    String currentThemeKey();

    /** Whether paged lists show as a Compose grid; no setting turns it on, so lists stay RecyclerViews that page on scroll. */
    default boolean useComposeGrid() {
        return false;
    }
}
