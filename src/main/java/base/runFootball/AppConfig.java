/*
 * Holds the settings that ConfigFeed.getAppConfig reads from a config document, plus a check that
 * a decoded value matches the did and sid pair.
 */
package base.runFootball;

public class AppConfig {

	protected static final int STORE_ON_DEVICE = 0;
	protected static final int STORE_ON_DISK = 1;

	protected int version;
	protected int orientation;
	protected String runCode;
	/**
	 * Stays 30 when the document has no cacheDays entry.
	 */
	protected int cacheDays = 30;
	protected int storeType;

	protected String device;

	protected boolean isLoaded = false;

	protected String did;
	protected String sid;
	protected String jumble;
	protected String jumbleRaw;
	protected int istc;
	protected String istcj;

	protected int screenX;
	protected int screenY;

	protected String userId;

	protected int showTopBar;

	protected boolean diskCanWrite = false;
	protected boolean diskCanRead = false;

	public String toString() {
		return (did + "-" + sid);
	}

	public boolean isValid() {
		// Decodes jumble only on first use and caches the result in jumbleRaw. The config is valid
		// only when that result equals did-sid; for example, did "a" and sid "b" need "a-b".
		if (jumbleRaw == null && jumble != null) {
			jumbleRaw = enc.decodeString(jumble); // in case we have not decoded
													// it yet
		}
		return (jumbleRaw != null && jumbleRaw.equals(toString()));
	}

}
