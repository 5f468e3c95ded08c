/*
 * Checks that Logger's buffer records entries with the right tag, level and message, that
 * LEVEL_OFF drops them, and which calls also reach the Android log as captured by Robolectric's
 * ShadowLog.
 */
package base.runFootball;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	private static LogItem last() {
		List<LogItem> logs = Logger.getLogData();
		return logs.get(logs.size() - 1);
	}

	@Test
	public void logsAndReadsBack() {
		// The buffer may already hold entries, so counts are measured as growth from here.
		int before = Logger.getLogData().size();
		Logger.logErrorItem("t", "err");
		assertEquals(Logger.LEVEL_ERROR, last().level);
		Logger.logWarningItem("t", "warn");
		assertEquals(Logger.LEVEL_WARN, last().level);
		assertEquals("warn", last().msg);
		Logger.w(Logger.LEVEL_WARN, "t", "w");
		Logger.e(Logger.LEVEL_ERROR, "t", "e");
		assertEquals("t", last().tag);
		assertEquals(Logger.LEVEL_ERROR, last().level);
		// Filtering at LEVEL_DEBUG gives back every entry, the four added here included.
		assertEquals(before + 4, Logger.getLogs(Logger.LEVEL_DEBUG).size());
	}

	@Test
	public void levelThresholdsAndNullMessages() {
		int before = Logger.getLogData().size();
		Logger.w(Logger.LEVEL_OFF, "t", "off");
		Logger.e(Logger.LEVEL_OFF, "t", "off");
		assertEquals(before, Logger.getLogData().size());
		// A null message is stored as the text null by w but left null by e.
		Logger.w(Logger.LEVEL_DEBUG, "t", null);
		assertEquals("null", last().msg);
		assertEquals(Logger.LEVEL_WARN, last().level);
		Logger.e(Logger.LEVEL_DEBUG, "t", null);
		assertNull(last().msg);
		assertEquals(before + 2, Logger.getLogData().size());
		// only w at LEVEL_WARN and e at LEVEL_ERROR or above reach the Android log
		Logger.w(Logger.LEVEL_ERROR, "th", "w");
		Logger.e(Logger.LEVEL_DEBUG, "th", "e");
		assertTrue(ShadowLog.getLogsForTag("th").isEmpty());
		Logger.w(Logger.LEVEL_WARN, "th", "w");
		Logger.e(Logger.LEVEL_ERROR, "th", "e");
		assertEquals(2, ShadowLog.getLogsForTag("th").size());
	}
}
