/*
 * Turns billing response codes into text by indexing a fixed table with the code.
 */
package base.runFootball.util;

public class IabHelper {

	private static final String[] RESPONSE_DESC = {
			"OK",
			"User cancelled",
			"Billing service unavailable",
			"Billing unavailable",
			"Item unavailable",
			"Developer error",
			"Error",
			"Item already owned",
			"Item not owned" };

	/**
	 * Describes a store's billing response code; a code outside 0 to 8 is named by its number.
	 */
	public static String getResponseDesc(int code) {
		// Negative or too-large codes such as -1 or 99 skip the table, so 99 gives "Unknown
		// response code: 99".
		if (code >= 0 && code < RESPONSE_DESC.length) {
			return RESPONSE_DESC[code];
		}
		return "Unknown response code: " + code;
	}

}
