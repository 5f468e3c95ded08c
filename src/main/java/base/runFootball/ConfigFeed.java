/*
 * Builds AppConfig and ServerConfig objects from XML documents whose att elements carry a name
 * attribute and a text value. getAppConfig reads a file from disk, from app-private storage, or
 * from an encoded file. An encoded file is read to text, passed through enc.decodeString and
 * parsed again from UTF-8 bytes. getServerConfig fetches its document with HTTP GET. Both methods
 * return an object even when loading fails, with unread fields left at their defaults, and set
 * isLoaded to show how far loading got.
 */
package base.runFootball;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfigFeed {

	/**
	 * Returns null if reading, decoding or parsing throws.
	 */
	private static Document getConfig64Document(File fileName) {
		Document dom = null;

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		try {
			DocumentBuilder builder = dbf.newDocumentBuilder();
			dom = builder.parse(ConfigFeed.fromString(enc.decodeString(
					ConfigFeed.getFileContent(fileName.getPath()).trim())));
		}

		catch (Exception e) {

		}

		return dom;
	}

	/**
	 * When DiskFile is true the path is read from the file system, otherwise through
	 * Context.openFileInput from the app's private files. IsBase64 only matters for disk files.
	 */
	public static AppConfig getAppConfig(Context ctx, File fileName,
			boolean DiskFile, boolean IsBase64) {
		Document dom;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		AppConfig appConfig = new AppConfig();

		try {
			DocumentBuilder builder = dbf.newDocumentBuilder();
			if (DiskFile) {
				if (IsBase64) {
					// If this is null, getDocumentElement below throws, and the catch leaves
					// appConfig unfilled.
					dom = ConfigFeed.getConfig64Document(fileName);
				} else {
					FileInputStream fis = new FileInputStream(
							fileName.getPath());
					try {
						dom = builder.parse(fis);
					} finally {
						fis.close();
					}
				}
			} else {
				FileInputStream fis = ctx
						.openFileInput(fileName.getPath());
				try {
					dom = builder.parse(fis);
				} finally {
					fis.close();
				}
			}

			// Matches att elements at any depth, in document order. When a name appears twice, the
			// later value overwrites the earlier one.
			NodeList attributes = dom.getDocumentElement().getElementsByTagName(
					"att");

			for (int i = 0; i < attributes.getLength(); i++) {
				Element thisElement = (Element) attributes.item(i);
				String attName = thisElement.getAttribute("name");

				// Names match case-insensitively, and unknown names are skipped. An element with
				// no text child, or a non-integer numeric value, throws and ends the loop; fields
				// set before it are kept.
				if (attName.equalsIgnoreCase("version")) {
					appConfig.version = Integer.valueOf(thisElement
							.getFirstChild().getNodeValue());
				}

				else if (attName.equalsIgnoreCase("device")) {
					appConfig.device = thisElement.getFirstChild()
							.getNodeValue();
				}

				else if (attName.equalsIgnoreCase("orientation")) {
					appConfig.orientation = Integer.valueOf(thisElement
							.getFirstChild().getNodeValue());
				}

				else if (attName.equalsIgnoreCase("runCode")) {
					appConfig.runCode = thisElement.getFirstChild()
							.getNodeValue();
				}

				else if (attName.equalsIgnoreCase("cacheDays")) {
					appConfig.cacheDays = Integer.valueOf(thisElement
							.getFirstChild().getNodeValue());
				}

				else if (attName.equalsIgnoreCase("storeType")) {
					appConfig.storeType = Integer.valueOf(thisElement
							.getFirstChild().getNodeValue());
				}

				else if (attName.equalsIgnoreCase("did")) {
					appConfig.did = thisElement.getFirstChild().getNodeValue();
				}

				else if (attName.equalsIgnoreCase("sid")) {
					appConfig.sid = thisElement.getFirstChild().getNodeValue();
				}

				else if (attName.equalsIgnoreCase("jumble")) {
					appConfig.jumble = thisElement.getFirstChild()
							.getNodeValue();
				}

				else if (attName.equalsIgnoreCase("istcj")) {
					appConfig.istcj = thisElement.getFirstChild()
							.getNodeValue();
				}

				else if (attName.equalsIgnoreCase("showTopBar")) {
					appConfig.showTopBar = Integer.valueOf(thisElement
							.getFirstChild().getNodeValue());
				}

			}
		}

		catch (Exception e) {

		}

		// Runs even after a parse failure, so a partly read document that has a jumble still
		// counts as loaded. This step sits outside the try, so a decoded istcj that is not an
		// integer throws NumberFormatException to the caller.
		if (appConfig.jumble != null) {
			appConfig.jumbleRaw = enc.decodeString(appConfig.jumble);
			appConfig.isLoaded = true;

			appConfig.istc = Integer.parseInt(enc.decodeString(appConfig.istcj));
		}

		return appConfig;
	}

	public static ServerConfig getServerConfig(Context ctx, String config_url) {
		// Uses 1500 ms for both the connect timeout and the read timeout.
		return getServerConfig(ctx, config_url, 1500);
	}

	public static ServerConfig getServerConfig(Context ctx, String config_url,
			int timeOut) {

		ServerConfig serverConfig = new ServerConfig();
		
		Document dom;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		// refuse DOCTYPE declarations in the remote document
		try {
			// A parser that does not support this feature throws here, and the request then goes
			// ahead without the setting.
			dbf.setFeature(
					"http://apache.org/xml/features/disallow-doctype-decl",
					true);
		} catch (Exception e) {

		}

		try {
			URL url = new URL(config_url);
				
			DocumentBuilder builder = dbf.newDocumentBuilder();
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			try {
				conn.setRequestProperty("User-Agent", "Android 1234567890");
				conn.setRequestMethod("GET");
				conn.setDoOutput(false);
				conn.setDoInput(true);
			}

			catch (Exception e) {

			}

			// Connection failures are swallowed here. They come back at getInputStream below, and
			// the outer catch handles them.
			try {
				conn.setConnectTimeout(timeOut);
				conn.setReadTimeout(timeOut);

				conn.connect();
			}

			catch (Exception e) {

			}

			BufferedInputStream in = new BufferedInputStream(
					conn.getInputStream());

			try {
				dom = builder.parse(in);
			} finally {
				// Runs even if parsing throws, so the stream is closed before the connection is
				// dropped.
				in.close();
				conn.disconnect();
			}

			NodeList attributes = dom.getDocumentElement().getElementsByTagName(
					"att");

			if (attributes != null) {
				for (int i = 0; i < attributes.getLength(); i++) {
					Element thisElement = (Element) attributes.item(i);
					String attName = thisElement.getAttribute("name");

					if (attName.equalsIgnoreCase("sessionServer")) {
						serverConfig.sessionServer = thisElement.getFirstChild()
								.getNodeValue();
					}

					else if (attName.equalsIgnoreCase("cacheAction")) {
						serverConfig.cacheAction = Integer.valueOf(thisElement
								.getFirstChild().getNodeValue());
					}

					else if (attName.equalsIgnoreCase("debugMode")) {
						serverConfig.debugMode = Integer.valueOf(thisElement
								.getFirstChild().getNodeValue());
					}
					
					else if (attName.equalsIgnoreCase("reportInstalls")) {
						serverConfig.reportInstalls = Integer.valueOf(thisElement
								.getFirstChild().getNodeValue());
					}					

					else if (attName.equalsIgnoreCase("token")) {	
						serverConfig.token = thisElement.getFirstChild()
								.getNodeValue();
					}
						
				}
				
				// Set only after the whole loop finishes. A bad value in any att element therefore
				// leaves isLoaded false, while fields read before it stay set.
				serverConfig.isLoaded = true;
			}
		} catch (Exception e) {
			
		}

		return serverConfig;
	}

	/**
	 * Joins lines with the system line separator, so non-empty results end with one. Reading uses
	 * the platform default charset. Any open or read error returns whatever was read so far, which
	 * is empty for a missing file.
	 */
	public static String getFileContent(String fileName) {
		StringBuffer contents = new StringBuffer();

		// declared here only to make visible to finally clause
		BufferedReader input = null;
		try {
			// use buffering, reading one line at a time
			// FileReader always assumes default encoding is OK!
			input = new BufferedReader(new FileReader(fileName));
			String line = null; // not declared within while loop
			/*
			 * readLine is a bit quirky : it returns the content of a line MINUS
			 * the newline. it returns null only for the END of the stream. it
			 * returns an empty String if two newlines appear in a row.
			 */
			while ((line = input.readLine()) != null) {
				contents.append(line);
				contents.append(System.getProperty("line.separator"));
			}
		} catch (FileNotFoundException ex) {

		} catch (IOException ex) {

		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException ex) {

			}
		}
		return contents.toString();
	}

	private static InputStream fromString(String text) {
		byte[] bytes = null;
		try {
			// UTF-8 is always supported by the JVM, so this catch is not reached.
			bytes = text.getBytes("utf-8");
		} catch (Exception ex) {
			// Never happen
		}
		return new ByteArrayInputStream(bytes);

	}
}
