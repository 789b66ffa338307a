package de.daltalix.lib;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The working state of an initialised session: its config, the queue of pending events (kept on
 * disk through EventStore) and the batches handed to EventDispatcher. Everything runs on the
 * session's own thread, the dispatcher's callbacks included.
 */
final class ActiveSession {

    final IOLSessionType sessionType;
    final String offerIdentifier;
    final IOLSessionPrivacySetting privacySetting;
    IOLConfig config;
    int eventsLogged;
    int batchesSent;

    private final Context context;
    private final EventStore store;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private JSONArray queue = new JSONArray();
    private boolean dispatching;
    private boolean flushing;
    private boolean loaded;

    ActiveSession(Context context, IOLSessionType sessionType, String offerIdentifier, IOLSessionPrivacySetting privacySetting) {
        this.context = context;
        this.sessionType = sessionType;
        this.offerIdentifier = offerIdentifier;
        this.privacySetting = privacySetting;
        this.store = new EventStore(context);
        this.config = IOLConfig.loadConfig(context, sessionType);
    }

    private void post(final Runnable task) {
        executor.execute(new SafeRunnable() {
            @Override
            public void execute() {
                task.run();
            }
        });
    }

    /**
     * Takes up the events left on disk by an earlier run, a batch that was being sent first.
     */
    void start() {
        post(() -> {
            if (loaded) {
                return;
            }
            loaded = true;
            JSONArray pending = store.readEvents(sessionType);
            if (store.hasSending()) {
                pending = concat(store.readSending(sessionType), pending);
                store.deleteSending();
            }
            queue = concat(pending, queue);
            store.writeEvents(queue);
        });
    }

    /**
     * Queues an event the config activates. In offline mode events are sent in batches of
     * maxBulkEvents, else each at once.
     */
    void add(final IOLEvent event) {
        post(() -> {
            if (!config.isEventActive(event.getIdentifier(), event.getState())) {
                DaltaLixLog.verbose(String.format("<%s> Event " + event.getIdentifier() + "/" + event.getState() + " is not active in the config.", sessionType.state));
                return;
            }
            event.setContext(context);
            queue.put(new EventJson(event).getJson());
            eventsLogged++;
            store.writeEvents(queue);
            if (!config.isOfflineMode() || queue.length() >= config.getMaxBulkEvents()) {
                dispatch();
            }
        });
    }

    /**
     * Sends all queued events, batch by batch.
     */
    void flush() {
        post(() -> {
            flushing = true;
            dispatch();
        });
    }

    private void dispatch() {
        if (dispatching) {
            return;
        }
        queue = EventAgeFilter.filterByAge(queue, config.getCacheTime());
        if (queue.length() == 0) {
            store.writeEvents(queue);
            flushing = false;
            return;
        }
        JSONArray batch = new JSONArray();
        JSONArray rest = new JSONArray();
        for (int i = 0; i < queue.length(); i++) {
            (i < config.getMaxBulkEvents() ? batch : rest).put(queue.opt(i));
        }
        store.writeSending(batch);
        queue = rest;
        store.writeEvents(queue);
        dispatching = true;
        post(new EventDispatcher(context, batch, sessionType, false));
    }

    void onDispatchFinished() {
        store.deleteSending();
        dispatching = false;
        batchesSent++;
        if (queue.length() > 0 && (flushing || !config.isOfflineMode() || queue.length() >= config.getMaxBulkEvents())) {
            dispatch();
        } else {
            flushing = false;
        }
    }

    /**
     * Puts a batch that could not be sent back in front of the queue, for the next dispatch.
     */
    void requeueEvents(JSONArray events) {
        queue = concat(events, queue);
        store.writeEvents(queue);
        store.deleteSending();
        dispatching = false;
        flushing = false;
    }

    /**
     * A batch that failed on I/O is sent once more at once; a second failure requeues it.
     */
    void retryEvents(JSONArray events, boolean retry) {
        if (retry) {
            requeueEvents(events);
        } else {
            post(new EventDispatcher(context, events, sessionType, true));
        }
    }

    /**
     * C2 falls back to the packaged default config. C1 and C3 ask for a config from the server,
     * which this library does not fetch; the loaded config stays.
     */
    void applyConfigCode(IOLConfigCode code) {
        if (code == IOLConfigCode.C2) {
            IOLConfig.deleteCache(context, sessionType);
            config = IOLConfig.loadDefault(context, sessionType);
        } else {
            DaltaLixLog.debug(String.format("<%s> Config code " + code + ": keeping config " + config.getConfigVersion(), sessionType.state));
        }
    }

    private static JSONArray concat(JSONArray first, JSONArray second) {
        JSONArray all = new JSONArray();
        for (int i = 0; i < first.length(); i++) all.put(first.opt(i));
        for (int i = 0; i < second.length(); i++) all.put(second.opt(i));
        return all;
    }
}
