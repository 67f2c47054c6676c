package com.garvidor.didi.update;

/**
 * Process-wide flag set when the main screen exits the app.
 */
public final class AlarmService {
	public static boolean notifyEnabled = false;
}
