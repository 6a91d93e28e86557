/*
 * Holds one download's record: the url used as the registry key, an optional folder and file name
 * for naming the cached file, the proxy url read by the runnable, and two Long times.
 */
package unnamed;

public class DownloadInfo {

	private String url;

	private String folder;

	private String fileName;

	private String proxyUrl;

	/**
	 * Set from the value given to DownloadManager2.createTask. DownloadFileNamer appends it to the
	 * file name when it is positive.
	 */
	private Long validTime;

	/**
	 * Set to the current time when DownloadTask2 handles the start message, just before the record
	 * is saved.
	 */
	private Long startTime;

	public DownloadInfo() {

	}

	public DownloadInfo(String url, String folder, String fileName,String proxyUrl, Long validTime, Long startTime) {
		this.url = url;
		this.folder = folder;
		this.fileName = fileName;
		this.proxyUrl = proxyUrl;
		this.validTime = validTime;
		this.startTime = startTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url == null ? null : url;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getProxyUrl() {
		return proxyUrl;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	public Long getValidTime() {
		return validTime;
	}

	public void setValidTime(Long validTime) {
		this.validTime = validTime;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
}
