/*
 * Turns an IOLEvent into the JSON object sent in a dispatch batch, stamping it with the creation
 * time and the current network type. The identifier and state are also kept as fields for callers.
 * getTimestamp reads that stamp back for age checks.
 */
package de.daltalix.lib;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class EventJson {

	private final String identifier;

	private final String state;

	private final JSONObject json;

	EventJson(IOLEvent event) {
		identifier = event.identifier;
		state = event.state;
		json = new JSONObject();
		try {
			json.put("identifier", event.getIdentifier());
			json.put("state", event.getState());
			// The timestamp is in seconds with milliseconds as the fraction, floored to three
			// places: 12345 ms becomes 12.345. getTimestamp reads it with optLong, giving 12, or 0
			// when the stamp is absent.
			json.put("timestamp", new BigDecimal(new Date().getTime() / 1000d).setScale(3, BigDecimal.ROUND_FLOOR));

			NetworkUtil.ConnectionType connectionType = NetworkUtil.getConnectionType(event.context);
			if (connectionType != NetworkUtil.ConnectionType.unavailable)
				json.put("network", connectionType.getType());

			// put optional params
			json.putOpt("category", event.getCategory());
			json.putOpt("comment", event.getComment());

			// handle custom params
			if (event.getCustomParams() != null) {
				// Custom params travel as one JSON string under customParameter inside the
				// parameter map; this changes the event's own map, and creates one when absent.
				JSONObject customParamsJson = new JSONObject(event.getCustomParams());
				if (event.getPredefinedParams() == null) {
					event.setPredefinedParams(new HashMap<String, String>());
				}
				event.getPredefinedParams().put("customParameter", customParamsJson.toString());
			}

			// put predefined params
			if (event.getPredefinedParams() != null) {
				json.putOpt("parameter", event.getPredefinedParams());
			}
		} catch (JSONException e) {
			DaltaLixLog.error(e + " when creating event(" + event.identifier + " " + event.state + "): " + e.getMessage());
		} catch (Exception e) {
			DaltaLixLog.error(e + " when creating event(" + event.identifier + " " + event.state + "): " + e.getMessage());
		}
	}

	static final long getTimestamp(JSONObject event) {
		return event.optLong("timestamp", 0);
	}

	String getIdentifier() {
		return identifier;
	}

	String getState() {
		return state;
	}

	JSONObject getJson() {
		return json;
	}

	@Override
	public final String toString() {
		return json.toString();
	}

}
