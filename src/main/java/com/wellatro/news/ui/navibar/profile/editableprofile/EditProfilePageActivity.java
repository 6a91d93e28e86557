package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.settings.IntroductionEditActivity;
import com.wellatro.news.ui.settings.NicknameEditActivity;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.ThemeAttrHelper;

/**
 * Where the signed-in user edits the profile: one row each for nickname, introduction, gender,
 * birthday and location, showing the account's current value and opening its editor. The values
 * are read again whenever the page comes back to the front.
 */
public class EditProfilePageActivity extends HipuBaseAppCompatActivity {

    private EditProfileLineView nicknameLine;
    private EditProfileLineView introLine;
    private EditProfileLineView genderLine;
    private EditProfileLineView birthdayLine;
    private EditProfileLineView locationLine;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EditProfilePageActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleText(getString(R.string.edit_profile));
        LinearLayout lines = new LinearLayout(this);
        lines.setOrientation(LinearLayout.VERTICAL);
        nicknameLine = addLine(lines, R.string.edit_profile_nickname, v -> startActivity(new Intent(this, NicknameEditActivity.class)));
        introLine = addLine(lines, R.string.edit_profile_intro, v -> startActivity(new Intent(this, IntroductionEditActivity.class)));
        genderLine = addLine(lines, R.string.edit_profile_gender, v -> EditGenderActivity.launch(this));
        birthdayLine = addLine(lines, R.string.edit_profile_birthday, v -> EditBirthDayActivity.launch(this));
        locationLine = addLine(lines, R.string.edit_profile_location, v -> EditLocationActivity.launch(this));
        locationLine.setDividerVisible(false);
        ScrollView content = new ScrollView(this);
        content.addView(lines);
        content.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(content);
    }

    @Override
    public void onResume() {
        super.onResume();
        Account2 account = AccountManager.getInstance().getCurrentAccount();
        nicknameLine.setValue(account.nickname);
        introLine.setValue(account.introduction);
        genderLine.setValue(account.gender);
        birthdayLine.setValue(account.birthday);
        locationLine.setValue(account.location);
    }

    private EditProfileLineView addLine(LinearLayout parent, int nameRes, View.OnClickListener onClick) {
        EditProfileLineView line = new EditProfileLineView(this);
        line.setNameRes(nameRes);
        line.setOnClickListener(onClick);
        parent.addView(line);
        return line;
    }
}
