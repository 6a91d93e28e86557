/*
 * Singleton that registers downloads, runs them on DownloadExecutor2 and tracks them in a
 * DownloadRegistry shared with DownloadFileNamer. start looks for a record in memory first, then
 * in DownloadInfoStore. startTask pairs a DownloadTask2, whose main-looper handler receives
 * progress, with a DownloadRunnable that reads the proxy url. The task calls back into removeTask
 * when it ends, and into resumeTask to restart after restart. If building the Downloader fails,
 * callers skip their work while it stays null.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.security.InvalidParameterException;

public class DownloadManager2 {
	private static volatile DownloadManager2 instance;
	private final DownloadRegistry registry = new DownloadRegistry();
	private static volatile Downloader downloader;
	private final File cacheDir = FileUtils.getDownloadDir(AppContextHolder.getAppContext());
	private final FileNamer fileNamer = new DownloadFileNamer(registry);
	private final CacheLimiter cacheLimiter = new SizeCacheLimiter(52480000L);

	/**
	 * @return DownloadManager object
	 */
	public static DownloadManager2 getInstance() {
		if (instance == null) {
			synchronized (DownloadManager2.class) {
				if (instance == null) {
					instance = new DownloadManager2();
				}
			}
		}
		return instance;
	}

	@Nullable
	public Downloader getDownloader() {
		// While the downloader is null, every call retries its creation, so a failed build is not
		// remembered.
		return downloader == null ? createDownloader(AppContextHolder.getAppContext()) : downloader;
	}

	private Downloader createDownloader(Context context) {
		if (downloader == null) {
			synchronized (Downloader.class) {
				if (downloader == null) {
					try {
						downloader = new Downloader.Builder(context)
								.setCacheDir(cacheDir)
								.setCacheLimiter(cacheLimiter)
								.setFileNamer(fileNamer)
								.build();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return downloader;
	}

	private DownloadManager2() {
		// 预先创建下载器
		createDownloader(AppContextHolder.getAppContext());
	}

	public File getCacheDir() {
		return cacheDir;
	}

	/**
	 * clear Http Proxy Cache
	 */
	public void clearCache() {
		File[] files = cacheDir.listFiles();
		for (File file : files) {
			file.delete();
		}
	}

	private DownloadManager2 createTask(String url, String folder, String fileName, long validTime, DownloadListener2 listener) {
		if (TextUtils.isEmpty(url)) {
			// An empty url leaves the registry unchanged. instance is still returned, so
			// Builder.build yields the manager.
			return instance;
		}
		DownloadInfo info = new DownloadInfo();
		String finalUrl = url;
		// 处理自设定有效时间
		if (validTime > 0) {
			// appendValidTime changes the url only while validTime is still in the future, so the
			// registry key may or may not carry validTimeLocalUse.
			finalUrl = DownloadFileNamer.appendValidTime(url, validTime);
		}
		info.setUrl(finalUrl);
		info.setFolder(folder);
		info.setFileName(fileName);
		info.setValidTime(validTime);

		synchronized (DownloadManager2.class) {
			// An existing record for the same key is kept, and the new info and listener are not
			// stored.
			if (!registry.infos.containsKey(finalUrl)) {
				registry.infos.put(finalUrl, info);
				registry.listeners.put(finalUrl, listener);
			}
			if (getDownloader() !=null)
				info.setProxyUrl(getDownloader().getProxyUrl(finalUrl));
		}
		return instance;
	}

	/**
	 * start total download
	 */
	public DownloadManager2 start(String url, DownloadListener2 listener) {
		// Float.MAX_VALUE disables the size limit.
		return start(url, listener, Float.MAX_VALUE);
	}

	/**
	 * @param promiseDownloadRealSize 读取的总字节数上限，超过则取消下载
	 */
	public DownloadManager2 start(String url, DownloadListener2 listener, float promiseDownloadRealSize) {
		if (!TextUtils.isEmpty(url)) {
			synchronized (this) {
				if (registry.infos.containsKey(url)) {
					startTask(registry.infos.get(url), listener, promiseDownloadRealSize);
					return this;
				}
			}
			// 未找到内存缓存从数据库中搜索下载信息
			DownloadInfo info = getInfo(url);
			if (info != null) {
				startTask(info, listener, promiseDownloadRealSize);
			} else {
				//找不到信息，使用原始信息创建任务
				createTask(url, null, null, 0, listener);
			}
		}
		return this;
	}

	/**
	 * 从数据库查询下载信息
	 */
	public DownloadInfo getInfo(String url) {
		return DownloadInfoStore.query(url);
	}

	public File getFile(String url) {
		return new File(cacheDir, fileNamer.nameFor(url));
	}

	private void startTask(DownloadInfo info, DownloadListener2 listener) {
		startTask(info, listener, Float.MAX_VALUE);
	}

	private void startTask(DownloadInfo info, DownloadListener2 listener, float promiseDownloadRealSize) {
		if (getDownloader() == null)
			return;
		synchronized (DownloadManager2.class) {
			// Only one task runs per url: a second start while the first is queued or running
			// returns here.
			if (registry.tasks.get(info.getUrl()) != null) {
				return;
			}
			DownloadTask2 task = new DownloadTask2(info, listener);
			// The runnable posts to the task's handler, and the task needs the runnable for pause
			// and cancel, so both are created before either is registered.
			DownloadRunnable runnable = new DownloadRunnable(info, task.getHandler(), promiseDownloadRealSize);
			task.setDownloadRunnable(runnable);
			registry.tasks.put(info.getUrl(), task);
			registry.infos.put(info.getUrl(), info);
			registry.listeners.put(info.getUrl(), listener);
			registry.runnables.put(info.getUrl(), runnable);
			if (info.getProxyUrl() == null || info.getProxyUrl().isEmpty())
				info.setProxyUrl(getDownloader().getProxyUrl(info.getUrl()));
			DownloadExecutor2.getInstance().getExecutor().execute(runnable);
		}
	}

	public synchronized void pause(String url) {
		if (registry.tasks.containsKey(url)) {
			registry.tasks.get(url).pause();
		}
	}

	public void resume(String url, DownloadListener2 listener) {
		// The in-memory record is used when present; otherwise the record is loaded from the
		// database.
		DownloadInfo info = registry.infos.containsKey(url) ? registry.infos.get(url) : getInfo(url);
		if (info != null) {
			startTask(info, listener);
		}
	}

	/**
	 * 重新下载
	 * @param url 下载缓存地址
	 */
	public void restart(String url) {
		// Passing true makes the cancel handler call resumeTask, which starts a fresh task from
		// the kept info and listener. A task that is still queued is removed but not restarted.
		cancelTask(url, true);
	}

	void resumeTask(String url) {
		startTask(registry.infos.get(url), registry.listeners.get(url));
	}

	/**
	 * cancel download url
	 * @param maybeProxyUrl 待查找的网址代理
	 */
	public void cancel(String maybeProxyUrl) {
		// The argument is used when it is a registry key; otherwise the registry is searched with
		// the downloader's proxy form of the argument.
		String proxyUrl = !registry.tasks.containsKey(maybeProxyUrl) && getDownloader()!=null ? getDownloader().getProxyUrl(maybeProxyUrl) : maybeProxyUrl;
		cancelTask(proxyUrl,false);
	}

	/**
	 * Only the tasks and runnables entries are removed here. infos and listeners stay so that
	 * resumeTask can restart from them, and removeTask clears the rest after release.
	 */
	private synchronized void cancelTask(String url, boolean deleteOnCancel) {
		if (registry.tasks.get(url) != null) {
			if (registry.tasks.get(url).getState() == DownloadTask2.FILE_DOWNLOAD_ENQUEUE) {
				// A queued runnable has not run yet, so it is taken off the executor queue and the
				// listener is told directly rather than through the task's handler.
				DownloadExecutor2.getInstance().getExecutor().remove(registry.runnables.get(url));
				registry.listeners.get(url).onCancel(url);
			} else {
				registry.tasks.get(url).cancel(deleteOnCancel);
			}
			registry.tasks.remove(url);
			registry.runnables.remove(url);
		}
	}

	/**
	 * Called from the task's release step. Nothing is removed unless a task is registered, so a
	 * second release for the same url does nothing.
	 */
	synchronized void removeTask(String url) {
		if (registry.tasks.containsKey(url)) {
			registry.tasks.remove(url);
			registry.listeners.remove(url);
			registry.infos.remove(url);
			registry.runnables.remove(url);
		}
	}

	public boolean isCacheValid(String url, long validTime) {
		return !(TextUtils.isEmpty(url) || getDownloader()==null) && getDownloader().validate(url, validTime);
	}

	public String getProxyUrl(String url) {
		// Returns an empty string rather than null for an empty url or a missing downloader.
		return !TextUtils.isEmpty(url) && getDownloader() !=null ? getDownloader().getProxyUrl(url) :"";
	}

	/**
	 * 添加下载进度回调
	 */
	public void addCallback(FileCallback callback, String url) {
		if (getDownloader()!=null)
			getDownloader().addCallback(callback,url);
	}

	/**
	 * 删除下载进度回调
	 */
	public void removeCallback(FileCallback callback, String url) {
		if (getDownloader()!=null)
			getDownloader().removeCallback(callback,url);
	}

	public static class Builder {
		private String url;
		private String folder;
		private String fileName;
		private long validTime = 0;
		private DownloadListener2 listener;

		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public DownloadManager2 build() {
			if (TextUtils.isEmpty(url)) {
				throw new NullPointerException("下载地址为空");
			}
			if (validTime < 0) {
				throw new InvalidParameterException("有效时长不能为负");
			}
			return getInstance().createTask(url, folder, fileName, validTime, listener);
		}
	}
}
