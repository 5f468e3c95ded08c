/*
 * Collects log entries in a static list shared across the process and can forward them to
 * Android's Log. For w and e, the level argument is a threshold. A value of 1 or more stores the
 * entry, and the entry also goes to Log once the level reaches the warn constant (for w) or the
 * error constant (for e).
 */
package base.runFootball;

import android.util.Log;

import java.util.ArrayList;

public class Logger {
	public final static int LEVEL_OFF = 0;
	public final static int LEVEL_DEBUG = 1;
	public final static int LEVEL_ERROR = 2;
	public final static int LEVEL_WARN = 3;

	private static ArrayList<LogItem> logData = new ArrayList<LogItem>();

	/**
	 * Returns the live shared list, so callers see later entries and changes they make affect the
	 * log.
	 */
	public static ArrayList<LogItem> getLogData() {
		return logData;
	}

	public static void logErrorItem(String tag, String message) {
		logData.add(new LogItem(LEVEL_ERROR, tag, message));
	}

	public static void logWarningItem(String tag, String message) {
		logData.add(new LogItem(LEVEL_WARN, tag, message));
	}

	public static void w(int level, String tag, String message) {
		if (message == null) {
			message = "null";
		}

		if (level >= LEVEL_DEBUG) {
			logData.add(new LogItem(LEVEL_WARN, tag, message));
		}

		if (level >= LEVEL_WARN) {
			Log.w(tag, message);
		}
	}

	public static void e(int level, String tag, String message) {
		// Unlike w, e stores the message before the null replacement, so a null message stays null
		// in the list.
		if (level >= LEVEL_DEBUG) {
			logData.add(new LogItem(LEVEL_ERROR, tag, message));
		}

		if (message == null) {
			message = "null";
		}

		if (level >= LEVEL_ERROR) {
			Log.e(tag, message);
		}
	}

	public static ArrayList<LogItem> getLogs(int level) {
		// Returns the same shared list as getLogData.
		return logData;
	}

}
