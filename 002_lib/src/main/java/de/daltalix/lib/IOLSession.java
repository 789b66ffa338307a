/*
 * Keeps one IOLSession for each session type in a static map and steps each one through init,
 * start and terminate. Queued work is handed to the session's ActiveSession. initIOLSession
 * creates that ActiveSession, startSession marks the session active and starts it, and logEvent
 * passes events on only while the session is active and the global switch is on. terminateSession
 * clears the active flag and flushes the queue. The debug flag is static, so the last
 * initIOLSession call sets it for every session type.
 */
package de.daltalix.lib;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

/**
 * One measurement session per session type. init, then initIOLSession with the offer identifier,
 * startSession, logEvent; terminateSession sends what is queued.
 */
public final class IOLSession {

    private static final Map<IOLSessionType, IOLSession> sessions = new EnumMap<>(IOLSessionType.class);
    private static boolean debugMode;

    private final IOLSessionType sessionType;
    ActiveSession activeSession;
    /**
     * volatile because isActive and logEvent read it without taking the lock.
     */
    private volatile boolean active;

    private IOLSession(IOLSessionType sessionType) {
        this.sessionType = sessionType;
    }

    public static void init(Context context) {
        GlobalSwitch.setEnabled(true);
    }

    public static synchronized IOLSession getSessionForType(IOLSessionType sessionType) {
        IOLSession session = sessions.get(sessionType);
        if (session == null) {
            session = new IOLSession(sessionType);
            sessions.put(sessionType, session);
        }
        return session;
    }

    static boolean isDebugModeEnabled() {
        return debugMode;
    }

    public synchronized void initIOLSession(Context context, String offerIdentifier, boolean debugMode, IOLSessionPrivacySetting privacySetting) {
        IOLSession.debugMode = debugMode;
        // Repeated calls keep the first ActiveSession, so a later offer identifier, context or
        // privacy setting has no effect.
        if (activeSession == null) {
            activeSession = new ActiveSession(context.getApplicationContext(), sessionType, offerIdentifier, privacySetting);
        }
    }

    public synchronized void startSession() {
        if (activeSession == null) {
            DaltaLixLog.error(String.format("<%s> Call initIOLSession before startSession.", sessionType.state));
        } else if (!active) {
            active = true;
            activeSession.start();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void logEvent(IOLEvent event) {
        // Events sent before startSession or after terminateSession are dropped with a warning,
        // not queued.
        if (!active || !GlobalSwitch.getEnabled()) {
            DaltaLixLog.warn(String.format("<%s> No session started, event dropped.", sessionType.state));
            return;
        }
        activeSession.add(event);
    }

    public synchronized void terminateSession() {
        if (active) {
            active = false;
            activeSession.flush();
        }
    }
}
