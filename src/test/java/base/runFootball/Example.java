/*
 * Runs under Robolectric to get an application context, then loads an app config from a file and a
 * server config over HTTP and prints every field of both. When no server URL is given, a local
 * server on a free port answers every request with a fixed file and is stopped in finally even if
 * the fetch fails.
 */
package base.runFootball;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's example: loads an app config (-Dconfig, Base64 with -Dbase64=true) and fetches
 * the server config (-Dserver; without it the stand-in answer in stubs/config-server is served on
 * 127.0.0.1), then prints both.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();

		// The true argument takes the path as given, as in ConfigFeedTest; Boolean.getBoolean is
		// true only when the base64 system property reads true.
		AppConfig app = ConfigFeed.getAppConfig(ctx,
				new File(System.getProperty("config", "example/config.xml")), true,
				Boolean.getBoolean("base64"));
		System.out.println("version=" + app.version + " device=" + app.device
				+ " orientation=" + app.orientation + " runCode=" + app.runCode
				+ " cacheDays=" + app.cacheDays + " storeType=" + app.storeType
				+ " did=" + app.did + " sid=" + app.sid + " istc=" + app.istc
				+ " showTopBar=" + app.showTopBar + " isLoaded=" + app.isLoaded
				+ " isValid=" + app.isValid());

		HttpServer server = null;
		String url = System.getProperty("server");
		if (url == null) {
			// The answer is read once up front, so a missing file fails the run before any server
			// starts.
			byte[] answer = Files.readAllBytes(new File("stubs/config-server/config.xml").toPath());
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", ex -> {
				ex.sendResponseHeaders(200, answer.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(answer);
				}
			});
			server.start();
			url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config.xml";
		}
		try {
			ServerConfig sc = ConfigFeed.getServerConfig(ctx, url);
			System.out.println("sessionServer=" + sc.sessionServer + " cacheAction="
					+ sc.cacheAction + " debugMode=" + sc.debugMode + " reportInstalls="
					+ sc.reportInstalls + " token=" + sc.token + " isLoaded=" + sc.isLoaded);
		} finally {
			// server stays null when a URL was given, so there is nothing to stop.
			if (server != null) {
				server.stop(0);
			}
		}
	}
}
