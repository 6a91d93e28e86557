package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AccountManager;
import unnamed.FeedbackRequest;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.ToastUtils;

/**
 * Lets the user write feedback about the app and sends it to the server.
 */
public class FeedbackMessageActivity extends HipuBaseAppCompatActivity {

    private EditText input;
    private View sendButton;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackMessageActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_message);
        setToolbarTitleText(getString(R.string.feedback));
        input = (EditText) findViewById(R.id.feedback_input);
        sendButton = findViewById(R.id.feedback_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String feedback = input.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            ToastUtils.showStringResToast(R.string.feedback_empty, false);
            return;
        }
        sendButton.setEnabled(false);
        FeedbackRequest request = new FeedbackRequest(new RequestListener() {
            @Override
            public void onCancel() {
                sendButton.setEnabled(true);
            }

            @Override
            public void onTaskComplete(RequestResult result) {
                FeedbackRequest done = (FeedbackRequest) result;
                if (done.getTaskResult().isSuccessful() && done.getApiResult().isSuccessful()) {
                    ToastUtils.showStringResToast(R.string.feedback_sent, true);
                    finish();
                } else {
                    ToastUtils.showStringResToast(R.string.feedback_failed, false);
                    sendButton.setEnabled(true);
                }
            }
        });
        request.setFeedbackAndUsername(feedback, AccountManager.getInstance().getAccount().username);
        addTaskToList(request);
        request.dispatch();
    }
}
