/*
 * Uploads the image at a given path as the cover, using the token received as its param. It reads
 * only the image bounds and compresses the file when it is wider than 600, taller than 1080 or
 * larger than 800 KiB; it then sends an image upload whose progress becomes this task's progress.
 * On success the result pairs the param with the file path reported for the first uploaded image.
 * Error code 38 clears the stored token so the next token query requests a new one. Code 605 fails
 * with an exception whose toast handleError shows in place of the generic error listener.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;

import java.io.File;
import java.util.List;

/**
 * Uploads the cover image, compressed first if it is too large.
 * 
 * The result pairs {@link #getParam()} with the uploaded image's file path.
 * 
 * @see UploadVideoTask
 */
@NBSInstrumented
public class UploadCoverImageTask extends BaseTask<String, Pair<String, String>> {
    
    private String imagePath;
    
    public UploadCoverImageTask(String imagePath) {
        super();
        this.imagePath = imagePath;
    }
    
    @Override
    protected void onStart() {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled in; no pixels are decoded.
        op.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(imagePath, op);
        File file = new File(imagePath);
        String compressed;
        int requiredWidth = 600;
        int requiredHeight = 1080;
        // 800 × 1024 = 819,200 bytes.
        long requiredSize = 800 * 1024;
        // For example, a 720×1280 image is compressed because its width exceeds 600, while a
        // 500×900 file of 300 KB is uploaded as it is.
        if (op.outWidth > requiredWidth || op.outHeight > requiredHeight || file.length() > requiredSize) {
            compressed = ImageCompressor.compress(imagePath, requiredWidth, requiredHeight, requiredSize);
        } else {
            compressed = imagePath;
        }
        // An empty path after compression fails the task without sending anything.
        if (!TextUtils.isEmpty(compressed)) {
            UploadImageRequest r1 = new UploadImageRequest(compressed, getParam(), new UploadRequest.UploadCallback() {
                @Override
                public String onStart(UploadRequest request, String path) {
                    // The current time in milliseconds serves as the upload id.
                    return String.valueOf(System.currentTimeMillis());
                }

                @Override
                public void onProgress(String id, int percentage) {
                    setProgress(percentage);
                }

                @Override
                public void onSuccess(UploadRequest request, String id, String response) {
                    UploadImageRequest uploadImageRequest = (UploadImageRequest) request;
                    // Even the success callback fails the task if the request reports an error or
                    // returns no images.
                    if (!uploadImageRequest.hasError()) {
                        List<PublishImage> images = uploadImageRequest.getImages();
                        if (images != null && !images.isEmpty()) {
                            PublishImage image = images.get(0);
                            // The first element is the token param, which
                            // UploadLittleVideoUrlsTask passes along with the image path.
                            setResult(new Pair<String, String>(getParam(), image.filePath));
                            complete();
                            return;
                        }
                    }
                    fail(null);
                }

                @Override
                public void onFailure(UploadRequest request, String id, int errorCode, String error) {
                    if (38 == errorCode) {
                        // Token maybe error, force refresh
                        UserPrefs.getInstance().setJokePublishToken("");
                        fail(null);
                    } else if (605 == errorCode) {
                        // Too many uploads
                        fail(new TooManyUploadsException());
                    } else {
                        fail(null);
                    }
                }
            });
            r1.waitUntilReady();
        } else {
            // The task is failed first, so its state is FAIL whatever the following check does.
            fail(null);
            Preconditions.fail("pic file path is empty after compress!");
        }
    }
    
    @Override
    public int getWeight() {
        // 15 of the group's weight of 92 (15 plus 77 for the video).
        return 15;
    }
    
    @Override
    protected boolean handleError(Exception e) {
        boolean handled = false;
        // Only the too-many-uploads case is marked as handled; any other error still goes to the
        // error listener.
        if (e instanceof TooManyUploadsException) {
            ToastUtil.show(HipuApplication.getInstanceApplication(), HipuApplication.getInstanceApplication().getString(com.wellatro.news.R.string.upload_too_many));
            handled = true;
        }
        return handled;
    }
    
    /**
     * Marker type that handleError recognizes.
     */
    static class TooManyUploadsException extends Exception {
    }
    
    @Override
    public String getName() {
        return "UploadCoverImageTask";
    }
}
