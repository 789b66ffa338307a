package de.daltalix.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Writes the library's files together with an MD5 checksum of their contents in "<name>.md5", so
 * that a file changed outside the library is found and discarded when it is read.
 */
final class ChecksummedFiles {

    private static File checksumFile(File file) {
        return new File(file.getParentFile(), file.getName() + ".md5");
    }

    static boolean writeWithChecksum(File file, String contents) {
        try {
            write(file, contents);
            write(checksumFile(file), Hashes.md5Hex(contents));
            return true;
        } catch (IOException e) {
            DaltaLixLog.error(e + " when writing " + file.getName() + ": " + e.getMessage());
            return false;
        }
    }

    static void writeJson(File file, JSONObject json) {
        writeWithChecksum(file, json.toString());
    }

    static boolean checkChecksum(File file, String contents, IOLSessionType sessionType) {
        File sum = checksumFile(file);
        if (!sum.exists()) {
            DaltaLixLog.warn(String.format("<%s> No checksum for " + file.getName(), sessionType.state));
            return false;
        }
        try (FileInputStream in = new FileInputStream(sum)) {
            Scanner s = new Scanner(in).useDelimiter("\\A");
            return s.hasNext() && s.next().equals(Hashes.md5Hex(contents));
        } catch (IOException e) {
            DaltaLixLog.error(e + " when reading the checksum of " + file.getName());
            return false;
        }
    }

    static void deleteWithChecksum(File file) {
        file.delete();
        checksumFile(file).delete();
    }

    /**
     * Files are only read once a session of the type has been initialised.
     */
    static boolean isSessionInitialized(IOLSessionType sessionType) {
        return IOLSession.getSessionForType(sessionType).activeSession != null;
    }

    private static void write(File file, String contents) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(contents.getBytes("UTF-8"));
        }
    }
}
