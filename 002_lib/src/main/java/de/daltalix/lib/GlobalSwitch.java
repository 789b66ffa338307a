/*
 * One process-wide on/off flag, which stays off until setEnabled(true) is called.
 */
package de.daltalix.lib;

class GlobalSwitch {
	private static boolean enabled = false;

	public static void setEnabled(boolean active) {
		enabled = active;
	}

	public static boolean getEnabled() {
		return enabled;
	}
}
