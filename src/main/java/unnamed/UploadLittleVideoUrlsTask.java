/*
 * Final publish step. It takes the upload group's result array, where index 0 holds the cover pair
 * and index 1 holds the video upload's response, and sends one publish request with them and the
 * video info. A successful reply's comments become this task's result. Code 601 fails with an
 * exception that handleError answers with its own toast; any other failure fails plainly.
 */
package unnamed;

import android.util.Pair;

import com.wellatro.news.HipuApplication;

import org.json.JSONObject;

public class UploadLittleVideoUrlsTask extends BaseTask<Object[], JSONObject> {

    private VideoUploadInfo videoInfo;

    public UploadLittleVideoUrlsTask(VideoUploadInfo videoInfo) {
        super();
        this.videoInfo = videoInfo;
    }

    @Override
    protected void onStart() {
        Object[] objects = getParam();
        @SuppressWarnings("unchecked")
        Pair<String, String> coverPair = (Pair<String, String>) objects[0];
        // Sends the pair's first element (the token), the video info, the video response string
        // and the cover's uploaded path.
        SmallVideoPublishRequest r1 = new SmallVideoPublishRequest(coverPair.first, videoInfo, (String) objects[1],
                coverPair.second, new RequestListener() {
            @Override
            public void onResponse(RequestResult request) {
                SmallVideoPublishRequest larRequest = (SmallVideoPublishRequest) request;
                if (larRequest.getResult().isSuccess()) {
                    setResult(larRequest.getComments());
                    complete();
                } else {
                    // 601 is turned into the marker exception so that handleError shows the
                    // too-many-uploads toast instead of the generic error listener.
                    if (larRequest.getResult().getCode() == 601) {
                        fail(new TooManyUploadsException());
                    } else {
                        fail(null);
                    }
                }
            }

            @Override
            public void onCancel() {
                fail(null);
            }
        });
        r1.waitUntilReady();
    }

    @Override
    public int getWeight() {
        // 5 of the publish chain's total weight of 100.
        return 5;
    }

    @Override
    public String getName() {
        return "UploadLittleVideoUrlsTask";
    }

    @Override
    protected boolean handleError(Exception e) {
        boolean handled = false;
        // Returning true keeps BaseTask.fail from also calling the error listener.
        if (e instanceof TooManyUploadsException) {
            ToastUtil.show(HipuApplication.getInstanceApplication(), HipuApplication.getInstanceApplication().getString(com.wellatro.news.R.string.upload_too_many));
            handled = true;
        }
        return handled;
    }
    
    static class TooManyUploadsException extends Exception {
    }
}
