/*
 * Tests billing checks against Robolectric's shadow of the application: a registered
 * StandInBillingService answers the bind with a chosen response code, and the outcome is read back
 * as the single Logger entry each check adds. IabResult's level, message and success rules are
 * checked separately.
 */
package base.runFootball.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import base.runFootball.LogItem;
import base.runFootball.Logger;

import com.android.vending.billing.StandInBillingService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private LogItem check() {
		int before = Logger.getLogData().size();
		BillingController.setConfiguration(null);
		assertEquals(BillingController.BillingStatus.SUPPORTED,
				BillingController.checkBillingSupported(app));
		// Running the main looper's queued work lets the bind callback run, so the log entry
		// exists before it is counted.
		shadowOf(Looper.getMainLooper()).idle();
		List<LogItem> logs = Logger.getLogData();
		assertEquals(before + 1, logs.size());
		return logs.get(before);
	}

	private void store(int response) {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND")
				.setPackage("com.android.vending");
		// Any bindService for this intent then connects to a service answering with the given
		// code.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName("com.android.vending", "Billing"),
				new StandInBillingService(response));
	}

	@Test
	public void recordsTheStoresAnswer() {
		store(0);
		LogItem item = check();
		assertEquals(Logger.LEVEL_WARN, item.level);
		// Code 0 is a success, logged as a warning with the description after "IabResult: ".
		assertEquals("IabResult: OK", item.msg);
		store(7);
		item = check();
		assertEquals(Logger.LEVEL_ERROR, item.level);
		assertEquals("IabResult: Item already owned", item.msg);
	}

	@Test
	public void recordsBillingUnavailableWithoutAStore() {
		LogItem item = check();
		assertEquals(Logger.LEVEL_ERROR, item.level);
		assertEquals("IabResult: Billing unavailable", item.msg);
	}

	@Test
	public void describesResults() {
		// A blank message falls back to the bare description, while real text gets the description
		// appended in brackets.
		IabResult blank = new IabResult(4, " ");
		assertEquals("Item unavailable", blank.getMessage());
		assertTrue(blank.isFailure());
		IabResult ok = new IabResult(0, "Bought");
		assertEquals("Bought (response: OK)", ok.getMessage());
		assertTrue(ok.isSuccess());
		assertTrue(new IabResult(-1, null).isFailure());
		assertTrue(new IabResult(99, null).getMessage().contains("99"));
	}
}
