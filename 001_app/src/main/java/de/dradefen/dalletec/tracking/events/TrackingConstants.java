/*
 * Singleton holding fixed tracking data: a list of seven parameter keys, and a one-entry map of
 * src_force to true that getForcedParams returns. Both are built once, when the class initializes.
 */
package de.dradefen.dalletec.tracking.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

public final class TrackingConstants {
    public static final TrackingConstants INSTANCE = new TrackingConstants();

    private static final List trackingParamKeys = CollectionsKt.listOf(new String[]{"medium", "campaign", "target", "adg", "ad", "term", "force"});
    /**
     * getForcedParams hands out this same map instance on every call.
     */
    private static final Map forcedParams = MapsKt.mapOf(TuplesKt.to("src_force", Boolean.TRUE));

    private TrackingConstants() {
    }

    public final Map getForcedParams() {
        return forcedParams;
    }
}
