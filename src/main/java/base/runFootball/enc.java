/*
 * Turns Base64 text into a UTF-8 string, handing back null in place of an exception so callers
 * test one value for missing or malformed input.
 */
package base.runFootball;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class enc {

	/**
	 * Decodes Base64 text, the encoding the config file format uses, to a UTF-8 string. Line
	 * breaks inside the text are accepted. Returns null for null or for text that is not Base64.
	 */
	public static String decodeString(String encoded) {
		if (encoded == null) {
			return null;
		}
		try {
			return new String(Base64.decode(encoded, Base64.DEFAULT),
					StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

}
