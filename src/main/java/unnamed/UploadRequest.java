package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads one file as a multipart POST to getUploadUrl(), with params as further form fields.
 * The callback hears of the start, the progress and the outcome.
 */
public abstract class UploadRequest extends ApiRequestTask {
    private static final String BOUNDARY = "----UploadRequestBoundary";
    protected Map<String, String> params = new HashMap<>();
    private final String filePath;
    private final String fileType;
    private final UploadCallback callback;
    private String id = null;
    private String response = null;
    private boolean error = true;

    public UploadRequest(String filePath, String fileType, UploadCallback callback) {
        super(null);
        this.filePath = filePath;
        this.fileType = fileType;
        this.callback = callback;
        apiRequest = new ApiRequest("");
        apiRequest.setMethod("POST");
        isPost = true;
        contentTypeOverride = "multipart/form-data; boundary=" + BOUNDARY;
        name = "upload";
    }

    /**
     * What the answer gives the callback's onSuccess.
     */
    protected abstract String parseResponse(JSONObject rsp);

    protected boolean checkSuccess(JSONObject rsp) {
        return rsp != null && rsp.optInt("code", -1) == 0;
    }

    protected abstract String getUploadUrl();

    public boolean isCanceled() {
        return isCancelled();
    }

    public boolean hasError() {
        return error;
    }

    @Override
    public void performRequest() throws TaskRejectedException, RequestTimeoutException {
        apiRequest.setUrl(getUploadUrl());
        if (id == null && callback != null) {
            id = callback.onStart(this, filePath);
        }
        super.performRequest();
    }

    @Override
    protected int writeBody(OutputStream stream) throws TaskRejectedException {
        try {
            StringBuilder fields = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                fields.append("--").append(BOUNDARY).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append("\"\r\n\r\n")
                        .append(param.getValue()).append("\r\n");
            }
            File file = new File(filePath);
            fields.append("--").append(BOUNDARY).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(fileType)
                    .append("\"; filename=\"").append(file.getName()).append("\"\r\n")
                    .append("Content-Type: application/octet-stream\r\n\r\n");
            stream.write(fields.toString().getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    stream.write(buffer, 0, count);
                }
            } finally {
                in.close();
            }
            stream.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            throw new TaskRejectedException(ErrorCodes.EXECUTE_REJECTED);
        }
        if (callback != null) {
            callback.onProgress(id, 100);
        }
        return TYPE_BINARY;
    }

    @Override
    protected void handleResult(JSONObject json) {
        error = !checkSuccess(json);
        if (!error) {
            response = parseResponse(json);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (callback == null || isCancelled()) {
            return;
        }
        ApiResult result = getResult();
        if (!error) {
            callback.onSuccess(this, id, response);
        } else if (!getResponseState().isSuccess()) {
            callback.onFailure(this, id, getCode(), getResponseState().getException().getMessage());
        } else {
            callback.onFailure(this, id, result.getCode(), result.getMessage());
        }
    }

    public interface UploadCallback {
        /**
         * Returns the id that the other callbacks carry.
         */
        String onStart(UploadRequest request, String filePath);

        void onProgress(String id, int percentage);

        void onSuccess(UploadRequest request, String id, String response);

        void onFailure(UploadRequest request, String id, int errorCode, String error);
    }

    /**
     * The name some callers use for UploadCallback.
     */
    public interface Callback extends UploadCallback {
    }
}
