/*
 * Drives ConfigFeed end to end: app configs come from files in a temporary folder or the app's
 * private storage, and server configs from a small HTTP server on a free local port. A loaded
 * AppConfig is checked field by field against FULL, while broken, missing or unreachable sources
 * must leave isLoaded false and defaults in place.
 */
package base.runFootball;

import static org.junit.Assert.*;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigFeedTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * The MIME encoder breaks long output into CRLF-separated lines, so these tests also cover
	 * Base64 text that carries line breaks.
	 */
	private static String b64(String s) {
		return Base64.getMimeEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	private static String config(String entries) {
		return "<config>" + entries + "</config>";
	}

	/**
	 * jumble holds the Base64 of did and sid joined by a hyphen, which isValid needs to match, and
	 * istcj holds the Base64 of 42, read back as istc.
	 */
	private static final String FULL = config("<att name=\"VERSION\">4</att>"
			+ "<att name=\"device\">phone</att><att name=\"orientation\">1</att>"
			+ "<att name=\"runcode\">rc</att><att name=\"cacheDays\">7</att>"
			+ "<att name=\"storeType\">1</att><att name=\"did\">d1</att><att name=\"sid\">s1</att>"
			+ "<att name=\"jumble\">" + b64("d1-s1") + "</att>"
			+ "<att name=\"istcj\">" + b64("42") + "</att><att name=\"showTopBar\">1</att>");

	private File file(String content) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static void assertFull(AppConfig c) {
		assertEquals(4, c.version);
		assertEquals("phone", c.device);
		assertEquals(1, c.orientation);
		assertEquals("rc", c.runCode);
		assertEquals(7, c.cacheDays);
		assertEquals(1, c.storeType);
		assertEquals("d1-s1", c.jumbleRaw);
		assertEquals(42, c.istc);
		assertEquals(1, c.showTopBar);
		assertTrue(c.isLoaded);
		assertTrue(c.isValid());
	}

	@Test
	public void loadsAppConfigFromPlainBase64AndPrivateFiles() throws Exception {
		// Same content three ways: a plain file, the whole file Base64 encoded, and, with the
		// third argument false, a name looked up in the app's private files.
		assertFull(ConfigFeed.getAppConfig(ctx, file(FULL), true, false));
		assertFull(ConfigFeed.getAppConfig(ctx, file(b64(FULL)), true, true));
		try (FileOutputStream out = ctx.openFileOutput("app.xml", Context.MODE_PRIVATE)) {
			out.write(FULL.getBytes(StandardCharsets.UTF_8));
		}
		assertFull(ConfigFeed.getAppConfig(ctx, new File("app.xml"), false, false));
	}

	@Test
	public void missingOrBrokenFileGivesDefaults() throws Exception {
		for (File f : new File[] { new File(tmp.getRoot(), "none.xml"), file("<config><att") }) {
			AppConfig c = ConfigFeed.getAppConfig(ctx, f, true, false);
			assertFalse(c.isLoaded);
			assertEquals(30, c.cacheDays);
			assertNull(c.did);
		}
		// "@@@" is not Base64, so with decoding on nothing is parsed and the config stays
		// unloaded.
		assertFalse(ConfigFeed.getAppConfig(ctx, file("@@@"), true, true).isLoaded);
	}

	@Test
	public void emptyEntryStopsTheLaterOnesAndCacheDaysKeeps30() throws Exception {
		// An empty device element ends parsing: did before it is kept, sid after it is not, and
		// isLoaded stays false though one entry was read.
		AppConfig c = ConfigFeed.getAppConfig(ctx, file(config(
				"<att name=\"did\">d1</att><att name=\"device\"/><att name=\"sid\">s1</att>")), true, false);
		assertEquals("d1", c.did);
		assertNull(c.sid);
		assertEquals(30, c.cacheDays);
		assertFalse(c.isLoaded);
	}

	@Test(expected = NumberFormatException.class)
	public void jumbleWithoutIstcjThrows() throws Exception {
		// A jumble entry with no istcj makes loading throw NumberFormatException instead of
		// falling back to defaults.
		ConfigFeed.getAppConfig(ctx, file(config("<att name=\"jumble\">" + b64("a-b") + "</att>")),
				true, false);
	}

	@Test
	public void isValidRefusesOtherTextAndNonBase64() {
		AppConfig c = new AppConfig();
		c.did = "d1";
		c.sid = "s1";
		// The Base64 of d1-s2 does not match did d1 and sid s1, so the config is invalid.
		c.jumble = b64("d1-s2");
		assertFalse(c.isValid());
		// Clearing jumbleRaw first shows that isValid decodes jumble into it; "x" is not Base64,
		// so it stays null.
		c.jumbleRaw = null;
		c.jumble = "x";
		assertFalse(c.isValid());
		assertNull(c.jumbleRaw);
	}

	private HttpServer serve(String body) throws Exception {
		// Port 0 lets the system pick a free port, and the handler sends body with status 200 for
		// every path.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	private static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
	}

	@Test
	public void fetchesServerConfig() throws Exception {
		HttpServer server = serve(config("<att name=\"sessionServer\">http://s</att>"
				+ "<att name=\"cacheAction\">2</att><att name=\"DEBUGMODE\">1</att>"
				+ "<att name=\"reportInstalls\">1</att><att name=\"token\">t9</att>"));
		try {
			ServerConfig c = ConfigFeed.getServerConfig(ctx, url(server));
			assertTrue(c.isLoaded);
			assertEquals("http://s", c.sessionServer);
			assertEquals(2, c.cacheAction);
			assertEquals(1, c.debugMode);
			assertEquals(1, c.reportInstalls);
			assertEquals("t9", c.token);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void serverConfigWithoutTokenKeepsZero() throws Exception {
		HttpServer server = serve(config("<att name=\"cacheAction\">2</att>"));
		try {
			// The token element is absent, so token keeps its default, the text 0.
			ServerConfig c = ConfigFeed.getServerConfig(ctx, url(server), 1500);
			assertTrue(c.isLoaded);
			assertEquals("0", c.token);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void serverDownOrNotXmlLeavesNotLoaded() throws Exception {
		HttpServer server = serve("not xml");
		String down;
		try {
			assertFalse(ConfigFeed.getServerConfig(ctx, url(server)).isLoaded);
		} finally {
			server.stop(0);
			// The URL is taken after stopping, so the second request goes to a port the stopped
			// server no longer serves.
			down = url(server);
		}
		assertFalse(ConfigFeed.getServerConfig(ctx, down).isLoaded);
	}

	@Test
	public void readsFileContentWithLineSeparators() throws Exception {
		String sep = System.getProperty("line.separator");
		// Each line read gets the platform line separator appended, the last one too, and a
		// missing file gives empty text.
		assertEquals("a" + sep + "b" + sep, ConfigFeed.getFileContent(file("a\nb").getPath()));
		assertEquals("", ConfigFeed.getFileContent(new File(tmp.getRoot(), "none").getPath()));
	}
}
