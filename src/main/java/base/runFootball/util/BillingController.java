package base.runFootball.util;

import android.content.Context;

public class BillingController {

	/**
	 * This is the configuration which must be provided by users of the library.
	 */
	private static IConfiguration configuration = null;

	/**
	 * Enum used to indicate the supported status of in-app billing.
	 */
	public enum BillingStatus {
		/**
		 * Status is not yet known or unable to determine status at this time.
		 */
		UNKNOWN,
		/**
		 * Billing is supported on this device/account.
		 */
		SUPPORTED,
		/**
		 * Billing is not supported on this device/account.
		 */
		UNSUPPORTED
	}

	/**
	 * This is how users of the library provide the configuration which our code
	 * needs.
	 */
	public interface IConfiguration {
		public byte[] getObfuscationSalt();

		public String getPublicKey();
	}

	/**
	 * Sets the configuration.
	 * 
	 * @param configuration
	 *            the app-specific configuration for the billing library.
	 */
	public static void setConfiguration(IConfiguration configuration) {
		// Held statically, so it applies to every later billing call in the process. It is null
		// until this is called.
		BillingController.configuration = configuration;
	}

	/**
	 * Asks the billing service to check whether in-app billing is supported.
	 * 
	 * @param context
	 *            the context in which to check if in-app billing is supported.
	 * @return always {@link BillingStatus#SUPPORTED}.
	 */
	public static BillingStatus checkBillingSupported(Context context) {
		// The check is handed to BillingService, and its outcome is not used by this method.
		BillingService.checkBillingSupported(context);
		
		return BillingStatus.SUPPORTED;

	}
}
