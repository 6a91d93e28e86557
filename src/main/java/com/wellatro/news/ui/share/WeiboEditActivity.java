package com.wellatro.news.ui.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AppConfigProvider;
import unnamed.ShareContent2;
import unnamed.ShareListener;
import unnamed.SharePlatform;
import unnamed.ShareResultListener;
import unnamed.ShareWeiboContent;
import unnamed.ToastUtils;

/**
 * Lets the user edit the text of a share to Weibo before it is sent: "shareData" is what is
 * shared, posted to Sina Weibo ("target" 0, the only target the share screens give). Send hands
 * the edited text on to the share code; the page closes once the post is made and stays for
 * another try when it fails.
 */
public class WeiboEditActivity extends HipuBaseAppCompatActivity {

    private ShareContent2 shareData;
    private final SharePlatform platform = SharePlatform.SINA_WEIBO;
    private EditText textEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_edit);
        shareData = (ShareContent2) getIntent().getSerializableExtra("shareData");
        textEdit = (EditText) findViewById(R.id.weibo_edit_text);
        ShareWeiboContent content = shareData.getWeiboContent();
        textEdit.setText(content == null ? null : content.getText());
        findViewById(R.id.weibo_edit_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.weibo_edit_send).setOnClickListener(v -> send());
    }

    private void send() {
        shareData.setWeiboText(textEdit.getText().toString());
        AppConfigProvider.getInstance().share(this, shareData, platform,
                new ShareResultListener(this, shareData, platform, false, new ShareListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(@Nullable String message) {
                        ToastUtils.showStringResToast(R.string.share_success, true);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, @Nullable String message) {
                        ToastUtils.showStringResToast(R.string.share_fail, false);
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
    }
}
