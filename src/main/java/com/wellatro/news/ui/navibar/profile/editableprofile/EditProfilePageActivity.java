package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Where the signed-in user edits the profile.
 */
public class EditProfilePageActivity extends HipuBaseAppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EditProfilePageActivity.class));
    }
}
