/*
 * Holds the values read by ConfigFeed.getServerConfig; token stays "0" when the document has none.
 */
package base.runFootball;

public class ServerConfig {
	
	protected String sessionServer;
	protected int cacheAction;
	protected int debugMode;
	protected int reportInstalls;
	protected boolean isLoaded = false;
	protected String token = "0";
	
}
