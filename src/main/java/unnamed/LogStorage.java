package unnamed;

import java.io.File;

/**
 * Where usage logs go: log files wait in the log folder until the sender uploads them, and
 * real-time logs go to the sender at once.
 */
public class LogStorage {
    private final File logDir;
    private final LogSender sender;
    private LogSender.UploadCallback uploadCallback;

    public LogStorage(File logDir, LogSender sender) {
        this.logDir = logDir;
        this.sender = sender;
    }

    public String getLogDir() {
        logDir.mkdirs();
        return logDir.getPath();
    }

    public void setUploadCallback(LogSender.UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public boolean isUploadEnabled() {
        return sender != null;
    }

    public boolean canUpload() {
        return sender.isConnected();
    }

    public void uploadFile(String filepath) {
        sender.upload(filepath, uploadCallback);
    }

    public void sendRealtime(byte[] data) {
        sender.send(data);
    }
}
