package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.Locale;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.ThemeAttrHelper;

/**
 * Edits the signed-in user's birthday ("yyyy-MM-dd"): the save button sends the picked date to the
 * server, and the screen closes once the server took it.
 */
public class EditBirthDayActivity extends HipuBaseAppCompatActivity {

    private DatePicker datePicker;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, EditBirthDayActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(this);
        String birthday = AccountManager.getInstance().getCurrentAccount().birthday;
        if (!TextUtils.isEmpty(birthday) && birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = birthday.split("-");
            datePicker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                    Integer.parseInt(parts[2]));
        }
        Button saveButton = new Button(this);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(view -> save());
        root.addView(datePicker);
        root.addView(saveButton);
        root.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(root);
    }

    private void save() {
        final String birthday = String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
                datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        final Account2 account = AccountManager.getInstance().getCurrentAccount();
        ProfileFieldRequest.send(this, account, "birthday", birthday, () -> account.birthday = birthday);
    }
}
