package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.ProfileFieldRequest;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.ThemeAttrHelper;

/**
 * Edits one text of the signed-in user's profile. The keyboard opens shortly after the screen; the
 * done key sends the text to the server, and the screen closes once the server took it.
 */
public abstract class ProfileTextEditActivity extends HipuBaseAppCompatActivity {

    EditText inputView;
    private final Timer keyboardTimer = new Timer();
    private final String field;
    private final int inputType;

    /**
     * @param field     the name the server knows the text by
     * @param inputType the raw input type of the field
     */
    ProfileTextEditActivity(String field, int inputType) {
        this.field = field;
        this.inputType = inputType;
    }

    abstract String currentValue(Account2 account);

    abstract void keepValue(Account2 account, String value);

    /** Opens the keyboard. */
    abstract TimerTask keyboardTask();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputView = new EditText(this);
        inputView.setText(currentValue(AccountManager.getInstance().getCurrentAccount()));
        inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setRawInputType(inputType);
        inputView.setOnEditorActionListener((view, actionId, event) -> {
            save();
            return true;
        });
        setContentView(inputView);
        findViewById(android.R.id.content).setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        keyboardTimer.schedule(keyboardTask(), 300);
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
        ProfileFieldRequest.send(this, account, field, value, () -> keepValue(account, value));
    }
}
