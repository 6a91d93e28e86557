package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.SetGenderApi;
import unnamed.ThemeAttrHelper;
import unnamed.ToastUtils;

/**
 * Edits the signed-in user's gender: picking one sends it to the server, and the screen closes
 * once the server took it.
 */
public class EditGenderActivity extends HipuBaseAppCompatActivity {

    private static final String[] GENDERS = {"male", "female"};
    private static final int[] GENDER_NAMES = {R.string.gender_male, R.string.gender_female};

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, EditGenderActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String current = AccountManager.getInstance().getCurrentAccount().gender;
        RadioGroup group = new RadioGroup(this);
        for (int i = 0; i < GENDERS.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(GENDER_NAMES[i]);
            button.setChecked(GENDERS[i].equals(current));
            group.addView(button);
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> save(GENDERS[checkedId - 1]));
        group.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(group);
    }

    private void save(final String gender) {
        final Account2 account = AccountManager.getInstance().getCurrentAccount();
        new SetGenderApi(gender, new RequestListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(RequestResult result) {
                SetGenderApi api = (SetGenderApi) result;
                if (api.getResponseState().isSuccess() && api.getResult().isSuccess()) {
                    account.gender = gender;
                    account.save();
                    finish();
                } else {
                    ToastUtils.showStringResToast(R.string.network_error, false);
                }
            }
        }).execute();
    }
}
