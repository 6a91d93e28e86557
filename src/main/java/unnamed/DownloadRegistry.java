/*
 * Per-url maps of task, record, listener and runnable, read and written by DownloadManager2 and
 * read by DownloadFileNamer.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Download cache
 */
class DownloadRegistry {
	final Map<String, DownloadTask2> tasks = new HashMap<>();
	final Map<String, DownloadInfo> infos = new HashMap<>();
	final Map<String, DownloadListener2> listeners = new HashMap<>();
	final Map<String, DownloadRunnable> runnables = new HashMap<>();
}
