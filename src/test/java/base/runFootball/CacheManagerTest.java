/*
 * Exercises CacheManager's counting, sizing and age-based clearing on real files under a temporary
 * folder, making files old by backdating their modification time.
 */
package base.runFootball;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

	private static final long DAY = 24L * 60 * 60 * 1000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File file(File dir, String name, int bytes, int daysOld) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), new byte[bytes]);
		// daysOld * DAY is long arithmetic because DAY is long, so 40 days (3,456,000,000 ms) does
		// not overflow int.
		f.setLastModified(System.currentTimeMillis() - daysOld * DAY);
		return f;
	}

	@Test
	public void measuresNestedCache() throws Exception {
		File root = tmp.getRoot();
		File sub = tmp.newFolder("sub");
		file(root, "a", 10, 0);
		file(sub, "b", 5, 0);
		// Three entries, a, sub and b, so the folder sub counts as well as the two files.
		assertEquals(3, CacheManager.getCacheFileCount(0, root));
		// The size adds the folder's own length to the 10 and 5 file bytes.
		assertEquals(15 + sub.length(), CacheManager.getCacheFolderSize(0, root));
	}

	@Test
	public void nullOrPlainFileMeasuresZero() throws Exception {
		File plain = file(tmp.getRoot(), "a", 10, 0);
		assertEquals(0, CacheManager.getCacheFileCount(0, null));
		assertEquals(0, CacheManager.getCacheFileCount(0, plain));
		assertEquals(0, CacheManager.getCacheFolderSize(0, null));
		assertEquals(0, CacheManager.getCacheFolderSize(0, plain));
	}

	@Test
	public void clearsFilesOlderThanDaysAliveInNestedFolders() throws Exception {
		File root = tmp.getRoot();
		File sub = tmp.newFolder("sub");
		File oldTop = file(root, "old", 1, 40);
		File oldNested = file(sub, "old", 1, 40);
		File fresh = file(sub, "fresh", 1, 2);
		// The two 40-day files pass the 30-day limit and are the two counted; the 2-day file
		// stays.
		assertEquals(2, CacheManager.clearCacheFolder(0, root, 30));
		assertFalse(oldTop.exists());
		assertFalse(oldNested.exists());
		assertTrue(fresh.exists());
	}
}
