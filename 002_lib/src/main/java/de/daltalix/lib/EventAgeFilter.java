package de.daltalix.lib;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventAgeFilter {

	/**
	 * Takes a {@link JSONArray} of events and checks the age of the events against the current time.
	 * <p>
	 * In case at least one event is too old, all events that are younger than the cache time are collected and
	 * inserted into a new {@link JSONArray} that is returned.
	 *
	 * @param events    {@link JSONArray} containing all events.
	 * @param cacheTime the maximum age in seconds that an event can have before it is too old to be kept.
	 * @return the filtered events, or the given array if no event is too old.
	 */
	final static JSONArray filterByAge(final JSONArray events, final int cacheTime) {
		JSONArray filtered = new JSONArray();
		// An empty input yields a new empty array, not the given instance.
		if (events.length() == 0) {
			return filtered;
		}

		DaltaLixLog.verbose("Age filtering " + events.length() + " events.");

		try {
			// Seconds since the epoch, the same unit as event timestamps and cacheTime. Example:
			// now 1000 and cacheTime 300 give a cutoff of 700.
			long now = new Date().getTime() / 1000;
			long leastAllowedTimestamp = now - cacheTime;

			DebugLog.logTrace("Current timestamp: " + now);
			DebugLog.logTrace("Current cache time: " + cacheTime);
			DebugLog.logTrace("Minimum age: " + leastAllowedTimestamp);
			// get first event
			JSONObject event = events.optJSONObject(0);
			// check if at least one event is too old
			if (event != null && EventJson.getTimestamp(event) < leastAllowedTimestamp) {
				DebugLog.logTrace("Filtering needed.");
				// collect all younger events
				// from the last one backwards
				for (int i = events.length() - 1; i >= 0; --i) {
					// Relies on timestamps ascending with index. Only index 0 was tested, and this
					// walk stops at the first event older than the cutoff. Kept events land in
					// filtered newest first.
					event = events.getJSONObject(i);
					if (EventJson.getTimestamp(event) >= leastAllowedTimestamp) {
						filtered.put(event);
					} else {
						break;
					}
				}
			} else {
				DaltaLixLog.verbose("No events removed. All events were created in the last " + cacheTime + " seconds.");
				// Returns the very instance passed in when nothing is too old.
				return events;
			}
		} catch (JSONException e) {
			DaltaLixLog.warn(e + " when age filtering events:" + e.getMessage());
		} catch (Exception e) {
			DaltaLixLog.warn(e + " when age filtering events:" + e.getMessage());
		}

		if (filtered.length() == 0) {
			DaltaLixLog.verbose("All " + events.length() + " events enqueued for dispatching are older than " + cacheTime + " s. All events will be deleted");
		} else {
			DaltaLixLog.verbose("Removed " + (events.length() - filtered.length()) + " events that are older than " + cacheTime + "s");
			DaltaLixLog.verbose("Keeping " + filtered.length() + " filtered events out of " + events.length() + " total enqueued events.");
		}
		// After a JSON error, whatever was collected before it is returned, possibly empty.
		return filtered;
	}
}
