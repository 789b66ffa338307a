/*
 * Sends one batch of events to the counting backend and reports the outcome to the active session
 * for the batch's session type. run builds a JSON payload, gzips it and Base64-encodes it into a
 * form field, then posts it. It calls onDispatchFinished on success or on a payload build failure,
 * requeueEvents on a bad status or most errors, and retryEvents on I/O errors and assertion
 * errors. Whatever the status, the response body is parsed for config codes, which the session
 * applies; in debug mode it is also parsed for notify and error codes, which are only logged.
 */
package de.daltalix.lib;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class EventDispatcher implements Runnable {
	private final Context mContext;
	private final JSONArray events;
	private final IOLSessionType sessionType;
	/**
	 * Passed unchanged to retryEvents when sending fails with an IOException or AssertionError;
	 * this class does not read it anywhere else.
	 */
	private final boolean retry;

	EventDispatcher(Context context, JSONArray eventsToSend, IOLSessionType sessionType, boolean retry) {
		super();
		this.events = eventsToSend;
		this.mContext = context;
		this.sessionType = sessionType;
		this.retry = retry;
	}

	@Override
	public void run() {
		DaltaLixLog.info(String.format("<%s> Initiating dispatching of " + events.length() + " events.", sessionType.state));

		JSONObject json = new JSONObject();

		// build request
		try {
			RequestPayloadBuilder builder = new RequestPayloadBuilder(mContext, sessionType);
			json = builder.addApplicationInfo()
					.addClientInfo()
					.addLibraryInfo()
					.addStats()
					.addEvents(events)
					.build();
		} catch (JSONException e) {
			DaltaLixLog.error(String.format("<%s> " + e + " when creating json request for event dispatching" + e.getMessage(), sessionType.state));
			// A payload that cannot be built is not requeued: the session is only told that
			// dispatching finished, so the batch is not sent.
			IOLSession.getSessionForType(sessionType).activeSession.onDispatchFinished();
			return;
		} catch (Exception e) {
			DaltaLixLog.error(String.format("<%s> " + e + " when creating json request for event dispatching" + e.getMessage(), sessionType.state));
			IOLSession.getSessionForType(sessionType).activeSession.onDispatchFinished();
			return;
		}

		final String requestString = json.toString();

		DaltaLixLog.verbose(String.format("<%s> JSON payload: %s", sessionType.state, requestString));

		// send request
		try {
			String answer = "";
			String url = "";

			// Only OEWA and SZM have endpoints; any other type throws, and the generic Exception
			// catch below turns that into a requeue.
			if (sessionType == IOLSessionType.OEWA) {
				url = "https://at.counter.example/tx.io";
			} else if (sessionType == IOLSessionType.SZM) {
				url = "https://de.counter.example/tx.io";
			} else {
				throw new RuntimeException(String.format("<%s> There is no send events URL defined for sessiontype " + sessionType.state, sessionType.state));
			}
			// The setting daltalix.events.url points dispatching at another endpoint, e.g. a local one.
			url = System.getProperty("daltalix.events.url", url);
			DebugLog.logVerbose("Sending request to " + url);
			// openConnection does not connect yet; the connection is made only when the output
			// stream is requested below, so a dry run returns without sending the body.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Accept-Encoding", "gzip, deflate");

			String payloadContainerName = "ae";
			byte[] byteResult = null;

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			{
				// The streams are chained so that bytes flow from gzip into Base64 into the
				// buffer, which gives base64(gzip(json)) with no line wrapping.
				Base64OutputStream b64os = new Base64OutputStream(outputStream, Base64.NO_WRAP);
				GZIPOutputStream zos = new GZIPOutputStream(b64os);

				try {
					zos.write(requestString.getBytes());
					zos.flush();
				} finally {
					// Closing gzip writes its trailer and closes the Base64 stream, which flushes
					// the final padded block; the buffer is read only after this, otherwise the
					// encoded data would be cut short.
					zos.close();
				}
				byteResult = outputStream.toByteArray();
			}

			// Base64 output can contain '+', '/' and '=', which have meaning in a form-encoded
			// body, so it is percent-encoded; for example, '+' becomes %2B.
			String base64String = URLEncoder.encode(new String(byteResult, "UTF-8"), "UTF-8");

			// ae=base64encoded(gzip(json))
			String body = payloadContainerName + "=" + base64String;

			DebugLog.logVerbose("HTTP Body: \n" + body + "\n");

			// no matter if dry run should stop here
			if (BuildConfig.DRY_RUN) {
				DebugLog.logVerbose("SUCCESS. DRY_RUN enabled. Nothing sent!");
				IOLSession.getSessionForType(sessionType).activeSession.onDispatchFinished();
				return;
			}

			// Requesting the output stream opens the connection; getResponseCode then blocks until
			// the server answers.
			OutputStream os = connection.getOutputStream();
			os.write(body.getBytes("UTF-8"));
			os.flush();
			os.close();

			int httpRC = connection.getResponseCode();
			StringBuilder builder = new StringBuilder();
			// For 4xx and 5xx codes getInputStream throws, so the error stream is read instead;
			// the error stream can be null when there is no body, which leaves the answer empty.
			InputStream responseStream = httpRC >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
			if (responseStream != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
			}
			connection.disconnect();

			// Only exactly 200 counts as success; any other code, including other 2xx codes such
			// as 204, sends the batch back to the queue.
			if (httpRC == HttpURLConnection.HTTP_OK) {
				DaltaLixLog.debug(String.format("<%s> HTTP status code: " + httpRC, sessionType.state));
				DaltaLixLog.info(String.format("<%s> Events successfully dispatched!", sessionType.state));
				IOLSession.getSessionForType(sessionType).activeSession.onDispatchFinished();
			} else {
				DaltaLixLog.warn(String.format("<%s> Dispatching failed! Bad HTTP status code: " + httpRC, sessionType.state));
				DaltaLixLog.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
				IOLSession.getSessionForType(sessionType).activeSession.requeueEvents(events);
			}

			// The body is parsed whatever the status; an empty answer or one that is not an object
			// fails here and is only logged, and the requeue decision already made stands.
			answer = builder.toString();
			try {
				JSONObject object = (JSONObject) new JSONTokener(answer).nextValue();
				// Config codes are acted on in every build, while notify and error codes are only
				// logged, and only in debug mode.
				handleConfigCodes(object);
				DebugLog.logVerbose("Response: \n" + object.toString(2));
				if (IOLSession.isDebugModeEnabled()) {
					handleStatusCodes(object);
				}
			} catch (JSONException e) {
				DaltaLixLog.info(String.format("<%s> Could not parse response into JSONObject. Response body was: %s", sessionType.state, answer));
			} catch (Exception e) {
				DaltaLixLog.warn(String.format("<%s> " + e + " when parsing json response for event dispatching" + e.getMessage(), sessionType.state));
			}

			if (BuildConfig.DEBUG_LOG_ENABLED) {
				String head = "Response: ";
				Map responseHeaders = connection.getHeaderFields();
				for (Iterator i = responseHeaders.keySet().iterator(); i.hasNext(); ) {
					String key = (String) i.next();
					StringBuilder logLine = new StringBuilder();
					if (key != null) {
						logLine.append(key + " = ");
					}
					for (Iterator j = ((List) responseHeaders.get(key)).iterator(); j.hasNext(); ) {
						logLine.append(", " + (String) j.next());
					}
					// Every value was prefixed with ', ', so this removes the prefix after the
					// key: 'Content-Type = , text/html' becomes 'Content-Type = text/html'. The
					// entry with a null key gets no key prefix and keeps its leading comma.
					String logStr = logLine.toString().replaceFirst(" = , ", " = ");
					head += logStr + "\n";
				}
				DaltaLixLog.info(head);
			}
		} catch (MalformedURLException e) {
			// should not happen because the URL is hardcoded
			IOLSession.getSessionForType(sessionType).activeSession.requeueEvents(events);
		} catch (UnknownHostException e) {
			DaltaLixLog.warn(String.format("<%s> Dispatching failed! Internet connection seems down: '" + e.getLocalizedMessage() + "'", sessionType.state));
			DaltaLixLog.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
			// A host that cannot be resolved requeues the batch instead of calling retryEvents,
			// unlike the broader IOException case below.
			IOLSession.getSessionForType(sessionType).activeSession.requeueEvents(events);
		} catch (IOException e) {
			DaltaLixLog.warn(String.format("<%s> Dispatching failed! IOException while sending: '" + e.getLocalizedMessage() + "'", sessionType.state));
			DaltaLixLog.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
			// Other I/O failures, such as timeouts or refused connections, go to retryEvents with
			// this dispatcher's retry flag.
			IOLSession.getSessionForType(sessionType).activeSession.retryEvents(events, retry);
		} catch (Exception e) {
			DaltaLixLog.error(String.format("<%s> " + e + " when dispatching events." + e.getMessage(), sessionType.state));
			DaltaLixLog.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
			IOLSession.getSessionForType(sessionType).activeSession.requeueEvents(events);
		} catch (AssertionError e) {
			DaltaLixLog.warn(String.format("<%s> Dispatching failed! AssertionError while sending: '" + e.getLocalizedMessage() + "'", sessionType.state));
			DaltaLixLog.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
			// AssertionError is an Error, not an Exception, so only this clause catches it; it is
			// handled like an I/O failure.
			IOLSession.getSessionForType(sessionType).activeSession.retryEvents(events, retry);
		}
	}


	//////////////////////
	// notify and error codes from answer
	//////////////////////

	/**
	 * Notify-Codes and their meanings.
	 */
	private static HashMap<String, String> notifyCodes = new HashMap<String, String>();

	static {
		notifyCodes.put("N1", "No uuid found, anonymous usage.");
		notifyCodes.put("N2", "OfferIdentifier not set.");
		notifyCodes.put("N3", "uuid found, ie set.");
		notifyCodes.put("N4", "i00-Cookie not set.");
		notifyCodes.put("N5", "Renew cookie, because of lower serial.");
	}

	/**
	 * Error-Codes and their meanings.
	 */
	private static HashMap<String, String> errorCodes = new HashMap<String, String>();

	static {
		errorCodes.put("E1", "i00-Cookie not set.");
		errorCodes.put("E2", "No Parameter given.");
		errorCodes.put("E3", "i00-Cookie couldn't be set.");
		errorCodes.put("E4", "Request isn't GET or POST.");
		errorCodes.put("E5", "Renew Cookie");
		errorCodes.put("E6", "Problem with ae-Container.");
		errorCodes.put("E7", "ae-Container is NOT a JSON.");
		errorCodes.put("E8", "no uuid found.");
		errorCodes.put("E9", "offerIdentifier not set.");
	}

	/**
	 * All known configuration codes, sent from the backend.
	 */
	private static HashMap<String, IOLConfigCode> configCodes = new HashMap<String, IOLConfigCode>();

	static {
		// Keyed by each constant's code string, so a status entry maps straight to its
		// IOLConfigCode.
		configCodes.put(IOLConfigCode.C1.code, IOLConfigCode.C1);
		configCodes.put(IOLConfigCode.C2.code, IOLConfigCode.C2);
		configCodes.put(IOLConfigCode.C3.code, IOLConfigCode.C3);
	}

	private void handleConfigCodes(JSONObject response) {
		DebugLog.logVerbose("Checking for C-Codes");

		// A response without a status array carries no config code.
		JSONArray statusArray = response.optJSONArray("status");
		if (statusArray == null) {
			return;
		}

		String code = null;
		// The scan runs from the end and keeps only the last entry starting with "C"; if that
		// entry is unknown, earlier codes are ignored. For example, ["N1","C2","C9"] picks C9 and
		// applies nothing.
		for (int i = statusArray.length() - 1; i >= 0; --i) {
			String statusCode = statusArray.optString(i);
			if (statusCode.startsWith("C")) {
				code = statusCode;
				break;
			}
		}

		if (code == null || !configCodes.containsKey(code)) {
			DebugLog.logVerbose("No C-Code found.");
			return;
		}

		IOLConfigCode c = configCodes.get(code);
		DaltaLixLog.debug(String.format("<%s> Received config code: " + c.code + " (" + c.message + ")", sessionType.state));
		IOLSession.getSessionForType(sessionType).activeSession.applyConfigCode(c);
	}

	private void handleStatusCodes(JSONObject response) {
		JSONArray statusArray = response.optJSONArray("status");
		if (statusArray != null) {
			// Each entry is checked against both tables; codes found in neither, C-codes included,
			// are skipped without a log line.
			for (int i = 0; i < statusArray.length(); i++) {
				String code = statusArray.optString(i);
				String notifyMessage = notifyCodes.get(code);
				if (notifyMessage != null) {
					DaltaLixLog.verbose(String.format("<%s> Received notify code: " + code + " - " + notifyMessage, sessionType.state));
				}
				String errorMessage = errorCodes.get(code);
				if (errorMessage != null) {
					DaltaLixLog.error(String.format("<%s> Error: " + code + " - " + errorMessage, sessionType.state));
				}
			}
		}
		JSONObject debug = response.optJSONObject("debug");
		if (debug != null) {
			JSONArray log = debug.optJSONArray("log");
			// The log array is removed before the rest of the debug object is printed, so its
			// entries appear once, one per line, rather than inside the pretty-printed JSON.
			debug.remove("log");
			try {
				DaltaLixLog.verbose("Server debug information:");
				DaltaLixLog.verbose(debug.toString(2));
			} catch (JSONException e) {

			} catch (Exception e) {

			}

			if (log != null) {
				try {
					DaltaLixLog.verbose("Server logging information:");
					for (int i = 0; i < log.length(); i++) {
						DaltaLixLog.verbose(log.getString(i));
					}
				} catch (JSONException e) {

				} catch (Exception e) {

				}

			}
		}
	}
}
