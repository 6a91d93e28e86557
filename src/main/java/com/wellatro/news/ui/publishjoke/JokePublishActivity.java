package com.wellatro.news.ui.publishjoke;

import unnamed.ApiRequestTask;
import unnamed.PublishJokeRequest;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.ToastUtils;

/**
 * Publishes a joke: its text and the pictures uploaded for it go out with the upload token. The
 * page closes once the joke is published; on a failure it stays for another try.
 */
public class JokePublishActivity extends BasePublishActivity {

    @Override
    protected void initToolbar() {
        PublishJokeRequest request = new PublishJokeRequest(uploadToken, new RequestListener() {
            @Override
            public void onCancel() {
                publishStatus = PublishStatus.STATUS_NORMAL;
            }

            @Override
            public void onResult(RequestResult result) {
                ApiRequestTask task = (ApiRequestTask) result;
                if (task.isSuccess() && task.getResult() != null && task.getResult().isSuccess()) {
                    ToastUtils.showTextToast("发布成功", true);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    publishStatus = PublishStatus.STATUS_NORMAL;
                    ToastUtils.showTextToast("发布失败", false);
                }
            }
        });
        request.setContentAndImages(contentEdit.getText().toString(), selectedPics);
        request.dispatch();
    }
}
