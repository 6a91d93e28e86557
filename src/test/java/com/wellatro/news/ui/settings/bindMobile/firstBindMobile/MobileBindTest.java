package com.wellatro.news.ui.settings.bindMobile.firstBindMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.AccountManager;
import unnamed.LoginSource;

/**
 * Binding a mobile number when a task asks for it (sending a comment): the code the server
 * texts to the number (user/send-captcha) binds it to the signed-in account (user/change-mobile);
 * the screen closes and tells the task it may go on.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileBindTest {

    @Test
    public void theTextedCodeBindsTheNumber() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/user/bind_mobile.json")));
        server.startForApp();
        try {
            NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
            final List<String> heard = new ArrayList<>();
            LightMobileBindActivity.launchWithListener(home, LoginSource.COMMENT, new LightMobileBindActivity.Listener() {
                @Override
                public void onBindSuccess() {
                    heard.add("bound");
                }

                @Override
                public void onBindCancel() {
                    heard.add("cancelled");
                }
            });
            Activity bind = ContentMediaDriver.startNext(home);
            ContentMediaDriver.idle();
            ViewGroup form = (ViewGroup) ((FragmentActivity) bind).getSupportFragmentManager()
                    .findFragmentById(android.R.id.content).getView();

            ((EditText) form.getChildAt(0)).setText("13800138000");
            ContentMediaDriver.tap(bind, bind.getString(R.string.fast_login_get_mobile_captcha_hint));
            for (int i = 0; i < 100 && !server.getData().root.has("sms"); i++) {
                ContentMediaDriver.idle();
            }
            JsonArray sms = server.getData().root.getAsJsonArray("sms");
            String code = sms.get(0).getAsJsonObject().get("code").getAsString();
            ((EditText) form.getChildAt(1)).setText(code);
            ContentMediaDriver.tap(bind, bind.getString(R.string.bind_mobile));
            for (int i = 0; i < 100 && !bind.isFinishing(); i++) {
                ContentMediaDriver.idle();
            }

            assertTrue(bind.isFinishing());
            assertEquals(List.of("bound"), heard);
            assertEquals("8613800138000", server.getData().root.getAsJsonArray("users").get(0)
                    .getAsJsonObject().get("mobile").getAsString());
            assertTrue(AccountManager.getInstance().getAccount().isBindMobile);
        } finally {
            server.stop();
        }
    }
}
