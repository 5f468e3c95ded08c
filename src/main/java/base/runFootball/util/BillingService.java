/*
 * Checks in-app billing support by binding once to the store's billing service, asking it from the
 * connection callback and unbinding right after. No answer comes back as a return value: it
 * arrives later on the callback and goes into Logger's buffer, where callers must read it. record
 * picks the level: error for a failure, warning for a success.
 */
package base.runFootball.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import base.runFootball.Logger;

import com.android.vending.billing.IInAppBillingService;

/**
 * Talks to the store's in-app billing service.
 */
public class BillingService {

	private static final String TAG = "BillingService";
	private static final int API_VERSION = 3;
	private static final int BILLING_UNAVAILABLE = 3;

	/**
	 * Binds to the store's billing service and asks it whether in-app billing is supported. The
	 * answer, or billing unavailable when there is no service, is recorded in Logger's buffer as
	 * an IabResult.
	 */
	public static void checkBillingSupported(final Context context) {
		Intent intent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");

		ServiceConnection connection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				IInAppBillingService billing = IInAppBillingService.Stub
						.asInterface(service);
				// Starts at unavailable so that a binder yielding no interface is still recorded.
				int response = BILLING_UNAVAILABLE;
				if (billing != null) {
					try {
						response = billing.isBillingSupported(API_VERSION,
								context.getPackageName(), "inapp");
					} catch (RemoteException e) {
						// the service went away: billing stays unavailable
					}
				}
				record(new IabResult(response, null));
				// Unbinding here makes each check a single query; the connection is not kept.
				context.unbindService(this);
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		};

		// When bindService returns false the callback never runs, so the unavailable result is
		// recorded here instead.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			record(new IabResult(BILLING_UNAVAILABLE, null));
		}
	}

	private static void record(IabResult result) {
		if (result.isFailure()) {
			Logger.logErrorItem(TAG, result.toString());
		} else {
			Logger.logWarningItem(TAG, result.toString());
		}
	}

}
