/*
 * Transport contract: send raw bytes, upload a file with results reported per path through
 * UploadCallback, and report channel name and connection state.
 */
package unnamed;

public interface LogSender {

    void send(byte[] bytes);

    void upload(String filepath, UploadCallback callback);

    String getChannelName();

    boolean isConnected();

    public interface UploadCallback {
        void onSuccess(String filepath);

        void onFailure(String filepath);

        void onCancel();
    }

}
