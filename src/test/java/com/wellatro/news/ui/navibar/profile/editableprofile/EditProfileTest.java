package com.wellatro.news.ui.navibar.profile.editableprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.Account2;
import unnamed.AccountManager;

/**
 * A signed-in user renames themself from the edit-profile page: the new nickname is saved on
 * the server (user/user-info, action update) and the page shows it on return.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void newNicknameIsSavedOnTheServerAndShown() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/edit_profile.json")));
        server.startForApp();
        try {
            // The account a login answer gives (see MobileLoginTest).
            AccountManager.getInstance().setCurrentAccount(Account2.parseLoginResponse(new JSONObject(
                    "{\"userid\": 7310, \"utk\": \"ut7310\", \"username\": \"mei.zhou\", \"nickname\": \"Mei\", \"usertype\": \"login\"}")));
            NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
            EditProfilePageActivity.launch(home);
            Activity page = ContentMediaDriver.startNext(home);
            assertTrue(ContentMediaDriver.texts(page.getWindow().getDecorView()).contains("Mei"));

            ContentMediaDriver.tap(page, "Nickname");
            Activity editor = ContentMediaDriver.startNext(page);
            EditText input = (EditText) ((android.view.ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
            input.setText("Mei Zhou");
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(editor.isFinishing());
            assertEquals("Mei Zhou", server.getData().root.getAsJsonArray("users").get(0).getAsJsonObject().get("nickname").getAsString());

            page = Robolectric.buildActivity(EditProfilePageActivity.class).setup().get();
            assertTrue(ContentMediaDriver.texts(page.getWindow().getDecorView()).contains("Mei Zhou"));
        } finally {
            server.stop();
        }
    }
}
