/*
 * Uploads the video file through an UploadManager initialized with the token from its param,
 * turning the callbacks of both listeners into this task's progress, result and state. Either
 * success callback stores the server response as the result and completes the task. The failure,
 * retry, cancel and timeout callbacks fail the task with the error wrapped in an exception. A
 * multipart failure also clears the stored token, so the next token query requests a new one.
 */
package unnamed;

import org.apache.http.Header;

public class UploadVideoTask extends BaseTask<String, String> {
    private String videoPath;

    public UploadVideoTask(String videoPath) {
        super();
        this.videoPath = videoPath;
    }

    @Override
    protected void onStart() {
        // A new manager is made on each start, so a restarted task does not reuse the previous
        // upload's manager.
        UploadManager manager = new UploadManager();
        manager.init(AppContextHolder.getAppContext(), getParam());

        manager.uploadFile(videoPath, new RequestCallback() {
            @Override
            public void onStart(UploadManager.UploadFile file) {
            }

            @Override
            public void onProgress(UploadManager.UploadFile file, double percent) {
                // The cast truncates, so 42.9 becomes 42.
                setProgress((int) percent);
            }

            @Override
            public void onRetry(UploadManager.UploadFile file) {
            }

            @Override
            public void onSuccess(UploadManager.UploadFile file, int statusCode, String response, Header[] headers) {
                // The raw response string becomes index 1 of the group's result array.
                setResult(response);
                complete();
            }

            @Override
            public void onFinish(UploadManager.UploadFile file) {
                fail(new Exception("Cancelled."));
            }

            @Override
            public void onFailure(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String response, Throwable error) {
                fail(new Exception(error));
            }
        }, new RequestListener2() {
            @Override
            public void onBody(UploadManager.UploadFile file, int statusCode, Header[] headers, InitiateMultipartResult result) {
            }

            @Override
            public void onFailure(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String response, Throwable error) {
                // The task is failed before the token is cleared; on a later resume,
                // QueryTokenTask then finds no token and requests a new one rather than being
                // skipped.
                fail(new Exception(error));
                UserPrefs.getInstance().setJokePublishToken("");
            }

            @Override
            public void onProgress(UploadManager.UploadFile file, double percent) {
                setProgress((int) percent);
            }

            @Override
            public void onHeaders(UploadManager.UploadFile file, int statusCode, Header[] headers, UploadPartResult result) {
            }

            @Override
            public void onRetry(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String response, Throwable error) {
                // Any retry notice ends the task as failed rather than waiting for the retry.
                fail(new Exception(error));
            }

            @Override
            public void onComplete(UploadManager.UploadFile file, int statusCode, Header[] headers, UploadFileResult result) {
            }

            @Override
            public void onCancel(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String response, Throwable error) {
                fail(new Exception(error));
            }

            @Override
            public void onSuccess(UploadManager.UploadFile file, int statusCode, String response, Header[] headers, CompleteMultipartResult result) {
                // Same outcome as the single-request success callback: the response becomes the
                // result.
                setResult(response);
                complete();
            }

            @Override
            public void onTimeout(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String response, Throwable error) {
                fail(new Exception(error));
            }
        });
    }

    @Override
    public int getWeight() {
        // 77 of the group's 92 and 77 of the publish chain's 100, the largest share of the
        // progress bar.
        return 77;
    }

    @Override
    public String getName() {
        return "UploadVideoTask";
    }
}
