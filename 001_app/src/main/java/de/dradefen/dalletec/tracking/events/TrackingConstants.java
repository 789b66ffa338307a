package de.dradefen.dalletec.tracking.events;

import La.z_2;

import Ma.X_2;

import java.util.List;
import java.util.Map;

public final class TrackingConstants {
    public static final TrackingConstants INSTANCE = new TrackingConstants();

    private static final List trackingParamKeys = Ma.w_2.q(new String[]{"medium", "campaign", "target", "adg", "ad", "term", "force"});
    /**
     * A single-entry map; getForcedParams returns this same instance on every call.
     */
    private static final Map forcedParams = X_2.f(z_2.a("src_force", Boolean.TRUE));

    private TrackingConstants() {
    }

    public final Map getForcedParams() {
        return forcedParams;
    }
}
