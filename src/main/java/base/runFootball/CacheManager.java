/*
 * Walks a directory tree recursively to count its entries, add up their sizes, or delete entries
 * older than a number of days. Each method returns 0 for a null or non-directory argument. If an
 * exception is thrown, the method stops at that point and returns the partial total.
 */
package base.runFootball;

import java.io.File;
import java.util.Date;

public class CacheManager {

	private static final int DAY_IN_MILLIS = 1000 * 60 * 60 * 24;

	protected static int getCacheFileCount(int error_level, File directory) {
		int cnt = 0;

		if (directory != null) {
			try {
				if (directory.isDirectory()) {
					for (File kid : directory.listFiles()) {
						if (kid.isDirectory()) {
							cnt += getCacheFileCount(error_level, kid);
						}
						// Counts each subdirectory as an entry in its own right, on top of its
						// contents.
						cnt++;
					}
				}
			} catch (Exception e) {

			}

		}

		return cnt;
	}

	protected static long getCacheFolderSize(int error_level, File directory) {
		long folderSize = 0;

		if (directory != null && directory.isDirectory()) {
			try {
				for (File fileEntry : directory.listFiles()) {
					if (fileEntry.isDirectory()) {
						folderSize += getCacheFolderSize(error_level,
								fileEntry);
					}
					// Adds the directory entry's own length as well as the size of its contents.
					folderSize += fileEntry.length();
				}
			}

			catch (Exception e) {

			}
		}

		return folderSize;
	}

	protected static int clearCacheFolder(int error_level, File directory,
			int daysAlive) {
		int deletedFiles = 0;
		long nowTime = new Date().getTime();

		// Casts to long before multiplying, because int would overflow; for example, 30 days gives
		// 2,592,000,000 ms, which is above the int maximum.
		long deleteIfOlderThan = (long) daysAlive * DAY_IN_MILLIS;

		if (directory != null && directory.isDirectory()) {

			try {
				for (File fileEntry : directory.listFiles()) {
					if (fileEntry.isDirectory()) {
						deletedFiles += clearCacheFolder(error_level,
								fileEntry, daysAlive);
					}

					// Contents are cleared first, so an old directory can be deleted once it is
					// empty. A failed delete is simply not counted.
					if (fileEntry.lastModified() < (nowTime - deleteIfOlderThan)) {
						if (fileEntry.delete()) {
							deletedFiles++;
						}
					}
				}
			} catch (Exception e) {
			}
		}

		return deletedFiles;
	}

}
