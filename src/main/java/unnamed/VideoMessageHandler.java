/*
 * Runs player commands on the looper it is given and reports each outcome back. An incoming
 * message code selects one VideoPlayerManager call, and the int that call returns becomes the what
 * of a fresh message passed to postToMainHandler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class VideoMessageHandler extends Handler {
    private final VideoPlayerManager handlerCallback;

    VideoMessageHandler(Looper looper, VideoPlayerManager handlerCallback) {
        super(looper);
        this.handlerCallback = handlerCallback;
    }

    @Override
    public void handleMessage(Message inputMessage) {
        super.handleMessage(inputMessage);
        int what = 0;
        Message message = new Message();
        // Codes map as 1 pause, 2 play, 3 reset, 4 release, 5 prepare and 6 resume; any other code
        // skips the player and posts what 0.
        switch (inputMessage.what) {
            case 1:
                what = getSecondState();
                break;
            case 2:
                what = getFirstState();
                break;
            case 3:
                what = getThirdState();
                break;
            case 4:
                what = getFourthState();
                break;
            case 5:
                what = getUrlState(inputMessage);
                break;
            case 6:
                what = getSixthState();
                break;
            default:
        }

        message.what = what;
        // Exactly one message is posted for each input, whatever its code.
        handlerCallback.postToMainHandler(message);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int getFirstState() {
        return handlerCallback.doPlay();
    }

    private int getSecondState() {
        return handlerCallback.doPause();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int getSixthState() {
        return handlerCallback.doResume();
    }

    private int getUrlState(Message inputMessage) {
        Bundle bundle = inputMessage.getData();
        String videoUrl = "";
        if (bundle != null) {
            // getString returns null when the key is missing, so doPrepare can receive null rather
            // than the empty default.
            videoUrl = bundle.getString("videoUrl");
        }
        return handlerCallback.doPrepare(videoUrl);
    }

    private int getThirdState() {
        return handlerCallback.doReset();
    }

    private int getFourthState() {
        return handlerCallback.doRelease();
    }


}
