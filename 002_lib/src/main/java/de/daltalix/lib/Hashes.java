package de.daltalix.lib;

import java.security.MessageDigest;

/**
 * Digest helpers that report failure as an empty string or null instead of throwing.
 */
final class Hashes {

	/**
	 * Create md5 hash from string.
	 *
	 * @param input String to be hashed with md5.
	 * @return hex representation of md5 hash string.
	 */
	static String md5Hex(String input) {
		// Null input and a failed digest both yield an empty string, never null.
		if (input == null) {
			return "";
		}
		byte[] digested = md5(input.getBytes());
		if (digested == null) {
			return "";
		}
		try {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digested.length; ++i) {
				sb.append(Integer.toHexString(0xFF & digested[i]));
			}
			return sb.toString();
		} catch (Exception e) {
			DaltaLixLog.error(e + " while creating hex string from md5 hash: " + e.getMessage());
			return "";
		}
	}

	/**
	 * Create md5 hash from byte array.
	 *
	 * @param input to be hashed with md5
	 * @return byte array representing hash, if an exception occurred, the method will return null.
	 */
	static byte[] md5(byte[] input) {
		// Returns null rather than throwing; callers check for it.
		try {
			final MessageDigest hashEngine = MessageDigest.getInstance("MD5");
			hashEngine.update(input);
			return hashEngine.digest();
		} catch (Exception e) {
			DaltaLixLog.error(e + " when creating md5 hash: " + e.getMessage());
		}
		return null;
	}

	/**
	 * Double SHA-256 hashing with salt from reversed input string
	 * <p>
	 * {@code SHA-256( input + SHA-256(reverse(input)) )}
	 *
	 * @param input String to hash
	 * @return Hex representation of hash or empty string when the process fails
	 */
	public static String hashWithReverseSalt(String input) {
		if (input == null) {
			return "";
		}

		// For input "abc", this hashes "abc" followed by the 64-character hex SHA-256 of "cba".
		String reverse = new StringBuilder(input).reverse().toString();
		return sha256Hex(input + sha256Hex(reverse));
	}

	/**
	 * Create sha256 hash from string.
	 *
	 * @param input String to be hashed with sha256.
	 * @return hex representation of sha256 hash string or empty string when the process fails
	 */
	private static String sha256Hex(String input) {
		if (input == null) {
			return "";
		}
		byte[] digested = sha256(input.getBytes());
		if (digested == null) {
			return "";
		}
		try {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digested.length; ++i) {
				// %02x keeps leading zeros, so the result is always 64 lowercase hex characters.
				sb.append(String.format("%02x", digested[i]));
			}
			return sb.toString();
		} catch (Exception e) {
			DaltaLixLog.error(e + " while creating hex string from sha256 hash: " + e.getMessage());
			return "";
		}
	}

	/**
	 * Create sha256 hash from byte array.
	 *
	 * @param input to be hashed with sha256
	 * @return byte array representing hash, if an exception occurred, the method will return null.
	 */
	static byte[] sha256(byte[] input) {
		try {
			final MessageDigest hashEngine = MessageDigest.getInstance("SHA-256");
			hashEngine.update(input);
			return hashEngine.digest();
		} catch (Exception e) {
			DaltaLixLog.error(e + " when creating sha256 hash: " + e.getMessage());
		}
		return null;
	}

}
