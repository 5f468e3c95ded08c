// Stand-in for the store's billing service, which can't be had here: it answers billing
// unavailable (3) to every check unless its creator gives another response code.
package com.android.vending.billing;

public class StandInBillingService extends IInAppBillingService.Stub {

	private final int response;

	public StandInBillingService() {
		this(3);
	}

	public StandInBillingService(int response) {
		this.response = response;
	}

	/**
	 * Ignores its arguments; the store itself checks version and type.
	 */
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return response;
	}
}
