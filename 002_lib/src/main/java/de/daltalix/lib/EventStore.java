/*
 * Persists two JSON arrays of events: the queue waiting to be sent and the batch currently being
 * sent, each written and verified through ChecksummedFiles. Reads catch their own errors, and
 * every failure path returns an empty array, so callers cannot tell a missing file from a corrupt
 * or unreadable one.
 */
package de.daltalix.lib;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Keeps pending events in events.dat and the batch being dispatched in sending.dat under
 * files/daltalix. Both are written and verified through ChecksummedFiles.
 */
final class EventStore {

	private final File eventsFile;
	private final File sendingFile;

	public EventStore(Context context) {
		File fileDir = new File(context.getFilesDir(), "daltalix");
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		eventsFile = new File(fileDir, "events.dat");
		sendingFile = new File(fileDir, "sending.dat");
	}

	boolean writeEvents(JSONArray events) {
		if (events != null) {
			return writeFile(eventsFile, events.toString());
		}
		return false;
	}

	JSONArray readEvents(IOLSessionType sessionType) {
		return readFile(eventsFile, sessionType);
	}

	void clearSending() {
		if (sendingFile.exists()) {
			ChecksummedFiles.deleteWithChecksum(sendingFile);
		}
	}

	boolean writeSending(JSONArray events) {
		if (events != null) {
			return writeFile(sendingFile, events.toString());
		}
		return false;
	}

	JSONArray readSending(IOLSessionType sessionType) {
		return readFile(sendingFile, sessionType);
	}

	boolean hasSending() {
		return sendingFile.exists();
	}

	void deleteSending() {
		if (hasSending()) {
			ChecksummedFiles.deleteWithChecksum(sendingFile);
		}
	}

	private boolean writeFile(File file, String json) {
		return ChecksummedFiles.writeWithChecksum(file, json);
	}

	private JSONArray readFile(File file, IOLSessionType sessionType) {
		// Nothing is read until ChecksummedFiles reports the session as initialized; before that,
		// even an existing file yields an empty array.
		if (file.exists() && ChecksummedFiles.isSessionInitialized(sessionType)) {
			StringBuilder builder = new StringBuilder();

			try {
				BufferedReader reader = new BufferedReader(new FileReader(file));
				String line = null;
				// readLine drops line breaks, so the checksum check and the parser both see the
				// lines joined; arrays written by writeFile come from JSONArray.toString, which
				// emits no raw newlines.
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();

				String jsonString = builder.toString();
				if (jsonString.length() > 0) {

					// A mismatch deletes the file together with its checksum, so corrupted events
					// are lost rather than read again on the next call.
					if (!ChecksummedFiles.checkChecksum(file, jsonString, sessionType)) {
						DaltaLixLog.error("CRC check on event archive (" + file.getName() + ") failed! Discarding corrupted events!");
						ChecksummedFiles.deleteWithChecksum(file);
					} else {
						try {
							// A file holding valid JSON that is not an array fails this cast, is
							// caught below and gives an empty array, and the file stays on disk.
							return (JSONArray) new JSONTokener(jsonString).nextValue();
						} catch (JSONException e) {
							DaltaLixLog.error(e + " when parsing events(" + file.getName() + "):" + e.getMessage());
						} catch (Exception e) {
							DaltaLixLog.error(e + " when parsing events(" + file.getName() + "):" + e.getMessage());
						}
					}
				}
			} catch (FileNotFoundException e) {
				DaltaLixLog.error(e + " when unarchiving events(" + file.getName() + "):" + e.getMessage());
			} catch (IOException e) {
				DaltaLixLog.error(e + " when unarchiving events(" + file.getName() + "):" + e.getMessage());
			} catch (Exception e) {
				DaltaLixLog.error(e + " when unarchiving events(" + file.getName() + "):" + e.getMessage());
			} catch (AssertionError e) {
				DaltaLixLog.error(e + " when unarchiving events(" + file.getName() + "):" + e.getMessage());
			}
		}
		return new JSONArray();
	}

}
