package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.Timer;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.ToastUtils;
import unnamed.UserInfoRequest;

/**
 * Edits the signed-in user's introduction. The keyboard opens shortly after the screen; the
 * done key sends the text to the server, and the screen closes once the server took it.
 */
public class IntroductionEditActivity extends HipuBaseAppCompatActivity {

    EditText inputView;
    private final Timer keyboardTimer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputView = new EditText(this);
        inputView.setText(AccountManager.getInstance().getCurrentAccount().introduction);
        inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setRawInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        inputView.setOnEditorActionListener((view, actionId, event) -> {
            save();
            return true;
        });
        setContentView(inputView);
        keyboardTimer.schedule(new IntroductionEditActivity$2(this), 300);
    }

    @Override
    public void onDestroy() {
        keyboardTimer.cancel();
        super.onDestroy();
    }

    private void save() {
        final String value = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        final Account2 account = AccountManager.getInstance().getCurrentAccount();
        UserInfoRequest request = new UserInfoRequest(new RequestListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(RequestResult result) {
                UserInfoRequest request = (UserInfoRequest) result;
                if (request.getResponseState().isSuccess() && request.getResult().isSuccess()) {
                    account.introduction = value;
                    account.save();
                    finish();
                } else {
                    ToastUtils.showStringResToast(R.string.network_error, false);
                }
            }
        });
        request.setToken(account.utk);
        request.setField("intro", value);
        request.execute();
    }
}
